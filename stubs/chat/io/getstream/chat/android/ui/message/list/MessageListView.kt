// Stand-in for the chat SDK's MessageListView (the SDK can't be had here): a scrolling list with a
// row per message (tag = message id, text "Author: text"). A tap opens the message's thread, a
// long press on one of the current user's messages calls the edit handler. The message to scroll
// to is selected (isSelected) and highlighted.
package io.getstream.chat.android.ui.message.list

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.addRows
import io.getstream.chat.android.ui.common.currentUserId
import io.getstream.chat.android.ui.common.label
import io.getstream.chat.android.ui.common.line

class MessageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    fun interface MessageEditHandler {
        fun onMessageEdit(message: Message)
    }

    private val rows = addRows()
    private var editHandler: MessageEditHandler? = null
    private var targetShown = false
    internal var onMessageClick: (Message) -> Unit = {}

    fun setMessageEditHandler(handler: MessageEditHandler) {
        editHandler = handler
    }

    /** Shows [messages]; scrolls to [targetId] the first time it is there, else to the end. */
    internal fun showMessages(messages: List<Message>, targetId: String?) {
        val userId = currentUserId()
        rows.removeAllViews()
        messages.forEach { message ->
            rows.addView(context.label(message.line(), message.id).apply {
                if (message.id == targetId) {
                    isSelected = true
                    setBackgroundColor(Color.argb(60, 255, 193, 7))
                }
                // A plain tap opens the thread here, while the SDK opens a thread from a message
                // option or reply count.
                setOnClickListener { onMessageClick(message) }
                // A long press calls the edit handler at once, while the SDK's view opens a menu
                // of message options with edit among them.
                setOnLongClickListener {
                    val own = message.user.id == userId
                    if (own) editHandler?.onMessageEdit(message)
                    own
                }
            })
        }
        val target = targetId?.takeUnless { targetShown }?.let { rows.findViewWithTag<View>(it) }
        if (target != null) targetShown = true
        post { scrollTo(0, target?.top ?: rows.height) }
    }
}
