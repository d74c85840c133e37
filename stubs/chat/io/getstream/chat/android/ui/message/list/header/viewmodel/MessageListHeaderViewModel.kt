// Stand-in for the chat SDK's MessageListHeaderViewModel and its binding (the SDK can't be had
// here): the channel as the in-memory ChatServer has it now, and the thread being shown.
package io.getstream.chat.android.ui.message.list.header.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.followServer
import io.getstream.chat.android.ui.common.update
import io.getstream.chat.android.ui.message.list.header.MessageListHeaderView

/**
 * Unlike the SDK's view model, this keeps no typing users or connection state, only the channel
 * and the active thread.
 */
class MessageListHeaderViewModel(private val cid: String) : ViewModel() {
    private val _channel = MutableLiveData<Channel?>()
    val channel: LiveData<Channel?> = _channel
    private val _activeThread = MutableLiveData<Message?>(null)
    val activeThread: LiveData<Message?> = _activeThread

    init {
        followServer { _channel.update(ChatServer.channel(cid)) }
    }

    fun setActiveThread(message: Message) {
        _activeThread.update(message)
    }

    fun resetThread() {
        _activeThread.update(null)
    }
}

fun MessageListHeaderViewModel.bindView(view: MessageListHeaderView, lifecycleOwner: LifecycleOwner) {
    val show = { view.showChannel(channel.value, activeThread.value != null) }
    channel.observe(lifecycleOwner) { show() }
    activeThread.observe(lifecycleOwner) { show() }
}
