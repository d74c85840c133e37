// Stand-in for the chat SDK's ChannelListView (the SDK can't be had here): a scrolling list with a
// row per channel (tag = cid): its title (the other members' names) and last message, a "Delete"
// and a "More" button. Tap, long press and the buttons call the app's listeners.
package io.getstream.chat.android.ui.channel.list

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import io.getstream.chat.android.client.extensions.displayName
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.ui.common.addRows
import io.getstream.chat.android.ui.common.button
import io.getstream.chat.android.ui.common.label

/**
 * The SDK's ChannelListView reveals delete and more options by swiping and shows avatars, unread
 * counts and loading and empty states. Here every row shows Delete and More buttons at all times,
 * and an empty list shows nothing.
 */
class ChannelListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    fun interface ChannelClickListener {
        fun onClick(channel: Channel)
    }

    fun interface ChannelLongClickListener {
        fun onLongClick(channel: Channel): Boolean
    }

    private val rows = addRows()
    private var itemClickListener: ChannelClickListener? = null
    private var longClickListener: ChannelLongClickListener? = null
    private var deleteClickListener: ChannelClickListener? = null
    private var moreClickListener: ChannelClickListener? = null

    fun setChannelItemClickListener(listener: ChannelClickListener) {
        itemClickListener = listener
    }

    fun setChannelLongClickListener(listener: ChannelLongClickListener) {
        longClickListener = listener
    }

    fun setChannelDeleteClickListener(listener: ChannelClickListener) {
        deleteClickListener = listener
    }

    fun setMoreOptionsClickListener(listener: ChannelClickListener) {
        moreClickListener = listener
    }

    internal fun showChannels(channels: List<Channel>) {
        rows.removeAllViews()
        channels.forEach { rows.addView(row(it)) }
    }

    private fun row(channel: Channel) = LinearLayout(context).apply {
        tag = channel.cid
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(context.label(channel.displayName(), "title").apply { setTypeface(typeface, Typeface.BOLD) })
            addView(context.label(channel.lastMessage?.text ?: "No messages yet", "lastMessage"))
        }
        addView(texts, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(context.button("Delete", "delete") { deleteClickListener?.onClick(channel) })
        addView(context.button("More", "more") { moreClickListener?.onClick(channel) })
        setOnClickListener { itemClickListener?.onClick(channel) }
        setOnLongClickListener { longClickListener?.onLongClick(channel) ?: false }
    }
}
