/*
 * Creates ChatInfoViewModel for the lifecycle ViewModelProvider, handing it a channel id and user
 * data. Either value may be null, but not both.
 */
package com.example.dripjobchatandroid.ui.profileActivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dripjobchatandroid.data.model.UserData

class ChatInfoViewModelFactory(
    private val cid: String?,
    private val userData: UserData?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check runs before the class check, so a factory built with both values null throws
        // for any class it is asked for.
        if (cid == null && userData == null) {
            throw IllegalArgumentException("Either cid or userData should not be null")
        }

        @Suppress("UNCHECKED_CAST")
        return when {
            modelClass == ChatInfoViewModel::class.java -> {
                ChatInfoViewModel(
                    cid,
                    userData
                ) as T
            }
            else -> throw IllegalArgumentException("ChatInfoViewModelFactory can only create instances of ChatInfoViewModel")
        }
    }
}
