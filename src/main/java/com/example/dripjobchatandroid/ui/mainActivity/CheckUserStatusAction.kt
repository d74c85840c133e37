/*
 * Looks up the user for a non-null id, stores the result as the activity's email, then checks that
 * session.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import android.util.Log

internal class CheckUserStatusAction(
    private val id: String?,
    private val activity: MainActivity
) {
    fun run() {
        id?.let {
            val user = activity.userViewModel.getUser(it)
            // Logs the previous email, before it is replaced.
            Log.d("TAG", activity.email.toString())
            activity.email = user
            activity.checkUserSession(activity.email)
        }
    }
}
