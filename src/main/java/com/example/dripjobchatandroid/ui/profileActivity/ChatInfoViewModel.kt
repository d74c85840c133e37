package com.example.dripjobchatandroid.ui.profileActivity

import androidx.lifecycle.ViewModel
import com.example.dripjobchatandroid.data.model.UserData

/**
 * The chat info of a channel (cid) or of a user (userData), as ChatInfoViewModelFactory builds it.
 * The profile screen takes its values from its intent, so nothing reads them from here.
 */
class ChatInfoViewModel(
    private val cid: String?,
    private val userData: UserData?
) : ViewModel()
