/*
 * Separator and user rows share one list. UserInfo pairs a chat user with whether that user is
 * currently selected as a member.
 */
package com.example.dripjobchatandroid.data.model

import io.getstream.chat.android.client.models.User

/** A row of the find-a-user list: a letter separator, or a user. */
sealed class UserListItem {
    data class Separator(val letter: Char) : UserListItem()
    data class UserItem(val userInfo: UserInfo) : UserListItem()
}

data class UserInfo(val user: User, val isSelected: Boolean)
