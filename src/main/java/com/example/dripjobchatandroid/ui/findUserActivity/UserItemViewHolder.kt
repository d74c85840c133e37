/*
 * Binds one user row in the add-channel list, showing the avatar, the name, the last-seen text and
 * a checkbox that is visible only while the user is selected. Tapping the row passes its userInfo
 * to the adapter's UserClickListener, which handles the selection.
 */
package com.example.dripjobchatandroid.ui.findUserActivity

import android.content.Context
import androidx.core.view.isVisible
import com.example.dripjobchatandroid.data.model.UserListItem
import com.example.dripjobchatandroid.databinding.AddChannelUserItemBinding
import io.getstream.chat.android.ui.common.extensions.getLastSeenText

class UserItemViewHolder(
    private val binding: AddChannelUserItemBinding,
    private val userClickListener: AddChannelUsersAdapter.UserClickListener
) : BaseViewHolderTwo<UserListItem.UserItem>(binding.root) {

    private val context: Context
        get() = itemView.context

    override fun bind(item: UserListItem.UserItem) {
        // The click listener is set again on every bind, so a recycled row reports the item it
        // currently shows.
        binding.userContainer.setOnClickListener {
            userClickListener.onUserClick(item.userInfo)
        }
        val user = item.userInfo
        with(binding) {
            userAvatar.setUserData(user.user)
            nameTextView.text = user.user.name
            onlineTextView.text = user.user.getLastSeenText(context)
            checkboxImageView.isVisible = user.isSelected
        }
    }
}
