/*
 * Shows one channel's pinned messages. It reads the channel id from the intent, builds the chat
 * library's pinned message list view model for that id and binds it to the list view. It then
 * gives the header a fixed title, no subtitle or avatar, and a back button that closes the screen.
 */
package com.example.dripjobchatandroid.ui.profileActivity.pinnedMessagesActivity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.example.dripjobchatandroid.R
import com.example.dripjobchatandroid.databinding.ActivityPinnedMessagesBinding
import io.getstream.chat.android.ui.pinned.list.viewmodel.PinnedMessageListViewModel
import io.getstream.chat.android.ui.pinned.list.viewmodel.bindView

/** The pinned messages of the channel named by the "cid" extra. */
class PinnedMessagesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPinnedMessagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinnedMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A launch without the extra throws IllegalStateException here, before any view model
        // exists, because the model cannot be built without a channel.
        val cid = checkNotNull(intent.getStringExtra("cid"))
        val pinnedMessageListViewModel: PinnedMessageListViewModel by viewModels {
            viewModelFactory { initializer { PinnedMessageListViewModel(cid) } }
        }
        pinnedMessageListViewModel.bindView(binding.pinnedMessageListView, this)

        binding.messageListHeaderView.apply {
            setTitle(getString(R.string.pinned_messages))
            hideSubtitle()
            hideAvatar()
            setBackButtonClickListener { finish() }
        }
    }
}
