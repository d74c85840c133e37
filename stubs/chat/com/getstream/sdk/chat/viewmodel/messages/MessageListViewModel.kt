// Stand-in for the chat SDK's MessageListViewModel (the SDK can't be had here): the channel's
// messages (Normal mode) or one thread (Thread mode: the parent, then its replies), kept up to
// date with the in-memory ChatServer. Given a messageId, it marks that message as the one to
// scroll to, starting in its thread when it is a reply.
package com.getstream.sdk.chat.viewmodel.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.followServer
import io.getstream.chat.android.ui.common.update

class MessageListViewModel(private val cid: String, private val messageId: String? = null) : ViewModel() {
    sealed class Mode {
        data class Thread(val parentMessage: Message) : Mode()
        object Normal : Mode()
    }

    /**
     * There is no Loading state, unlike in the SDK's State, so observers only ever see Result or
     * NavigateUp.
     */
    sealed class State {
        /** The messages to show, and the one to scroll to and highlight. */
        data class Result(val messages: List<Message>, val targetMessageId: String?) : State()
        object NavigateUp : State()
    }

    sealed class Event {
        object BackButtonPressed : Event()
        data class ThreadModeEntered(val parentMessage: Message) : Event()
    }

    @Volatile
    private var thread: Message? = messageId?.let(ChatServer::message)?.parentId?.let(ChatServer::message)
    private val _mode = MutableLiveData(thread?.let { Mode.Thread(it) } ?: Mode.Normal)
    val mode: LiveData<Mode> = _mode
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state
    private val refresh = { _state.update(State.Result(messages(), messageId)) }

    init {
        followServer(refresh)
    }

    /** Back leaves a thread, else asks to navigate up; a top-level message opens its thread. */
    fun onEvent(event: Event) {
        when (event) {
            Event.BackButtonPressed -> if (thread != null) showThread(null) else _state.update(State.NavigateUp)
            is Event.ThreadModeEntered -> if (event.parentMessage.parentId == null) showThread(event.parentMessage)
        }
    }

    private fun showThread(parent: Message?) {
        thread = parent
        _mode.update(parent?.let { Mode.Thread(it) } ?: Mode.Normal)
        refresh()
    }

    private fun messages(): List<Message> {
        val parent = thread ?: return ChatServer.messages { it.cid == cid && it.parentId == null }
        return listOfNotNull(ChatServer.message(parent.id)) + ChatServer.messages { it.parentId == parent.id }
    }
}
