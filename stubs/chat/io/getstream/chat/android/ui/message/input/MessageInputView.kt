// Stand-in for the chat SDK's MessageInputView (the SDK can't be had here): a text field (tag
// "input") and a "Send" button (tag "send"). Send hands the trimmed text to the bound view model
// and clears the field (an unbound view keeps it), then calls the app's listener.
package io.getstream.chat.android.ui.message.input

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.button

class MessageInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    fun interface OnSendButtonClickListener {
        fun onClick()
    }

    private val input = EditText(context).apply { tag = "input" }
    private var sendButtonClickListener: OnSendButtonClickListener? = null
    private var editing = false
    private var inThread = false
    internal var onSend: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(context.button("Send", "send", ::send))
        showHint()
    }

    fun setOnSendButtonClickListener(listener: OnSendButtonClickListener) {
        sendButtonClickListener = listener
    }

    /** Puts [message]'s text in the field to be edited; null ends editing. */
    internal fun showMessageToEdit(message: Message?) {
        editing = message != null
        message?.let {
            input.setText(it.text)
            input.setSelection(it.text.length)
        }
        showHint()
    }

    internal fun showThread(active: Boolean) {
        inThread = active
        showHint()
    }

    private fun showHint() {
        input.hint = when {
            editing -> "Edit message"
            inThread -> "Reply in thread"
            else -> "Write a message"
        }
    }

    /**
     * Only text is sent, while the SDK's MessageInputView also offers attachments, commands and
     * mentions.
     */
    private fun send() {
        val text = input.text.toString().trim()
        // An empty field is ignored here, while the SDK's view disables the Send button instead.
        if (text.isEmpty()) return
        onSend?.let {
            it(text)
            input.setText("")
        }
        sendButtonClickListener?.onClick()
    }
}
