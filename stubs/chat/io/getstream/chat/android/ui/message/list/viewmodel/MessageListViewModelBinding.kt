// Stand-in for the chat SDK's MessageListViewModel binding (the SDK can't be had here): shows the
// view model's messages in the MessageListView; a tapped message opens its thread.
package io.getstream.chat.android.ui.message.list.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.getstream.sdk.chat.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.ui.message.list.MessageListView

fun MessageListViewModel.bindView(view: MessageListView, lifecycleOwner: LifecycleOwner) {
    view.onMessageClick = { onEvent(MessageListViewModel.Event.ThreadModeEntered(it)) }
    // Other states show nothing here, while the SDK's view shows loading and empty views.
    state.observe(lifecycleOwner) { state ->
        if (state is MessageListViewModel.State.Result) view.showMessages(state.messages, state.targetMessageId)
    }
}
