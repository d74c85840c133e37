// Stand-in for the chat SDK's MessageInputViewModel binding (the SDK can't be had here): Send goes
// to the view model; the message to edit and the active thread show in the view.
package io.getstream.chat.android.ui.message.input.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.getstream.sdk.chat.viewmodel.MessageInputViewModel
import io.getstream.chat.android.ui.message.input.MessageInputView

/**
 * Only sending, editing and the thread state are bound, while the SDK's binding also wires
 * mentions and commands.
 */
fun MessageInputViewModel.bindView(view: MessageInputView, lifecycleOwner: LifecycleOwner) {
    view.onSend = ::sendMessage
    messageToEdit.observe(lifecycleOwner, view::showMessageToEdit)
    activeThread.observe(lifecycleOwner) { view.showThread(it != null) }
}
