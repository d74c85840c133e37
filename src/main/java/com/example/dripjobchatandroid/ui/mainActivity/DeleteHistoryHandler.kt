/*
 * Forwards a non-null list of stored sessions to the activity's deleteHistoryOfData; a null list
 * is ignored.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import com.example.dripjobchatandroid.db.UserAuth

internal class DeleteHistoryHandler(private val activity: MainActivity) : (List<UserAuth>?) -> Unit {
    override fun invoke(allSessions: List<UserAuth>?) {
        allSessions?.let { activity.deleteHistoryOfData(it) }
    }
}
