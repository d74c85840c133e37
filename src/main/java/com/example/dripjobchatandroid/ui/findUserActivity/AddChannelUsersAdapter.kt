/*
 * Renders a flat list of UserListItem rows with two view types chosen by item class: a separator
 * row or a user row. Each user row's holder receives the click listener given to the adapter. The
 * position's item class decides both the view type and which holder bind runs, so the two always
 * agree.
 */
package com.example.dripjobchatandroid.ui.findUserActivity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.dripjobchatandroid.data.model.UserInfo
import com.example.dripjobchatandroid.data.model.UserListItem
import com.example.dripjobchatandroid.databinding.AddChannelSeparatorItemBinding
import com.example.dripjobchatandroid.databinding.AddChannelUserItemBinding

/** Letter separators and user rows of the find-a-user list. */
class AddChannelUsersAdapter(
    private val userClickListener: UserClickListener
) : RecyclerView.Adapter<BaseViewHolderTwo<*>>() {

    fun interface UserClickListener {
        fun onUserClick(userInfo: UserInfo)
    }

    private var items: List<UserListItem> = emptyList()

    fun submitList(items: List<UserListItem>) {
        this.items = items
        // Every submit rebinds all rows with no diffing, so toggling one selection re-renders the
        // whole list.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position] is UserListItem.Separator) VIEW_TYPE_SEPARATOR else VIEW_TYPE_USER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderTwo<*> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_SEPARATOR) {
            SeparatorViewHolder(AddChannelSeparatorItemBinding.inflate(inflater, parent, false))
        } else {
            // The user holder receives the listener passed to the adapter, so clicks reach it
            // without going through the adapter.
            UserItemViewHolder(AddChannelUserItemBinding.inflate(inflater, parent, false), userClickListener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolderTwo<*>, position: Int) {
        // These casts rely on getItemViewType having picked the holder class from the same item at
        // the same position.
        when (val item = items[position]) {
            is UserListItem.Separator -> (holder as SeparatorViewHolder).bind(item)
            is UserListItem.UserItem -> (holder as UserItemViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        const val VIEW_TYPE_SEPARATOR = 0
        const val VIEW_TYPE_USER = 1
    }
}
