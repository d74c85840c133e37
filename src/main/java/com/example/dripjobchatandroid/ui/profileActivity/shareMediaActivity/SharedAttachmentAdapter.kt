/*
 * Holds a flat list of date dividers and attachment rows and shows it in a RecyclerView. load
 * fetches the channel's messages that carry attachments of the given types, turns them into that
 * list, refreshes every row and reports whether the list is empty. Each position's view type then
 * picks between the adapter's own divider layout and the row view that the caller creates and
 * binds.
 */
package com.example.dripjobchatandroid.ui.profileActivity.shareMediaActivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.dripjobchatandroid.databinding.ChatInfoSharedFileDividerBinding
import io.getstream.chat.android.client.ChatClient
import java.text.DateFormat

/**
 * A channel's shared attachments under date dividers, for the shared media and shared files
 * screens; each screen makes and fills its own attachment rows.
 */
class SharedAttachmentAdapter(
    private val createItemView: (parent: ViewGroup) -> View,
    private val bindItemView: (view: View, item: SharedAttachment.AttachmentItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by load and never changed in place. getItemViewType, onBindViewHolder
     * and getItemCount all index this one list.
     */
    var items: List<SharedAttachment> = emptyList()
        private set

    /** Loads the channel's attachments of these types; onLoaded says whether there were none. */
    fun load(cid: String, types: List<String>, onLoaded: (empty: Boolean) -> Unit) {
        // Asks for messages from offset 0 with at most MESSAGES_LIMIT of them. A failed call
        // becomes an empty list, so a failure looks the same as a channel with no such
        // attachments.
        ChatClient.instance().channel(cid).getMessagesWithAttachments(0, MESSAGES_LIMIT, types).enqueue { result ->
            items = if (result.isSuccess) result.data().toSharedAttachments(types) else emptyList()
            notifyDataSetChanged()
            onLoaded(items.isEmpty())
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position] is SharedAttachment.DateDivider) VIEW_TYPE_DIVIDER else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == VIEW_TYPE_DIVIDER) {
            ChatInfoSharedFileDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        } else {
            createItemView(parent)
        }
        // A bare anonymous holder is enough, because binding looks up its views from itemView on
        // every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SharedAttachment.DateDivider ->
                ChatInfoSharedFileDividerBinding.bind(holder.itemView).dateLabel.text =
                    DateFormat.getDateInstance().format(item.date)
            is SharedAttachment.AttachmentItem -> bindItemView(holder.itemView, item)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        const val VIEW_TYPE_DIVIDER = 0
        const val VIEW_TYPE_ITEM = 1
        private const val MESSAGES_LIMIT = 300
    }
}
