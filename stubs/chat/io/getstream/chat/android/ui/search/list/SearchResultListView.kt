// Stand-in for the chat SDK's SearchResultListView (the SDK can't be had here): a scrolling list
// with a row per found message (tag = message id, text "Author: text"); a tap calls the listener.
package io.getstream.chat.android.ui.search.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.addRows
import io.getstream.chat.android.ui.common.label
import io.getstream.chat.android.ui.common.line

class SearchResultListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    fun interface SearchResultSelectedListener {
        fun onSearchResultSelected(message: Message)
    }

    private val rows = addRows()
    private var selectedListener: SearchResultSelectedListener? = null

    fun setSearchResultSelectedListener(listener: SearchResultSelectedListener) {
        selectedListener = listener
    }

    /**
     * This shows rows only, while the SDK's view also shows a result-count header and empty and
     * loading states.
     */
    internal fun showMessages(messages: List<Message>) {
        rows.removeAllViews()
        messages.forEach { message ->
            rows.addView(context.label(message.line(), message.id).apply {
                setOnClickListener { selectedListener?.onSearchResultSelected(message) }
            })
        }
    }
}
