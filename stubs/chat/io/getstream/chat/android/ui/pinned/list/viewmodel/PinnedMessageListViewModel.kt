// Stand-in for the chat SDK's PinnedMessageListViewModel and its binding (the SDK can't be had
// here): the channel's pinned messages, newest first, kept up to date with the in-memory ChatServer.
package io.getstream.chat.android.ui.pinned.list.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.followServer
import io.getstream.chat.android.ui.common.update
import io.getstream.chat.android.ui.pinned.list.PinnedMessageListView

class PinnedMessageListViewModel(private val cid: String) : ViewModel() {
    private val _messages = MutableLiveData<List<Message>>()
    val messages: LiveData<List<Message>> = _messages

    init {
        // All pinned messages load at once here, while the SDK's view model pages them from the
        // server.
        followServer { _messages.update(ChatServer.messages { it.cid == cid && it.pinned }.asReversed()) }
    }
}

fun PinnedMessageListViewModel.bindView(view: PinnedMessageListView, lifecycleOwner: LifecycleOwner) {
    messages.observe(lifecycleOwner, view::showMessages)
}
