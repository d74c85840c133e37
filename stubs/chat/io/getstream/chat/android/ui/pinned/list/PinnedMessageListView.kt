// Stand-in for the chat SDK's PinnedMessageListView (the SDK can't be had here): a scrolling list
// with a row per pinned message (tag = message id, text "Author: text"), newest first.
package io.getstream.chat.android.ui.pinned.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.addRows
import io.getstream.chat.android.ui.common.label
import io.getstream.chat.android.ui.common.line

class PinnedMessageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    private val rows = addRows()

    internal fun showMessages(messages: List<Message>) {
        rows.removeAllViews()
        // Rows take no taps here, while the SDK's view has a pinned-message click listener and an
        // empty state.
        messages.forEach { rows.addView(context.label(it.line(), it.id)) }
    }
}
