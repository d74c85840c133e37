package com.example.dripjobchatandroid.ui.findUserActivity

import com.example.dripjobchatandroid.R
import com.example.dripjobchatandroid.data.model.UserListItem
import com.example.dripjobchatandroid.databinding.AddChannelSeparatorItemBinding

class SeparatorViewHolder(
    private val binding: AddChannelSeparatorItemBinding
) : BaseViewHolderTwo<UserListItem.Separator>(binding.root) {
    override fun bind(item: UserListItem.Separator) {
        binding.titleTextView.text = if (item.letter == '\uFFFF') {
            itemView.context.getString(R.string.add_channel_empty_user_name_separator)
        } else {
            item.letter.toString()
        }
    }
}
