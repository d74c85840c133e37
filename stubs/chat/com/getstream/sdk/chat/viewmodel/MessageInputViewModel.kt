// Stand-in for the chat SDK's MessageInputViewModel (the SDK can't be had here): sends what the
// MessageInputView's Send gives it to the channel or the active thread, or, after
// postMessageToEdit, puts the new text into that message.
package com.getstream.sdk.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.update

class MessageInputViewModel(private val cid: String) : ViewModel() {
    private val _activeThread = MutableLiveData<Message?>(null)
    val activeThread: LiveData<Message?> = _activeThread
    private val _messageToEdit = MutableLiveData<Message?>(null)
    val messageToEdit: LiveData<Message?> = _messageToEdit

    fun setActiveThread(parentMessage: Message) {
        _activeThread.update(parentMessage)
    }

    fun resetThread() {
        _activeThread.update(null)
    }

    fun postMessageToEdit(message: Message) {
        _messageToEdit.update(message)
    }

    internal fun sendMessage(text: String) {
        val editing = _messageToEdit.value
        if (editing != null) {
            ChatServer.updateText(editing.id, text)
            _messageToEdit.update(null)
        } else {
            ChatClient.instance().channel(cid).sendMessage(Message(text = text, parentId = _activeThread.value?.id)).execute()
        }
    }
}
