// Stand-in for the chat SDK's channel extensions (the SDK can't be had here).
package io.getstream.chat.android.client.extensions

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.User

/** The members other than the current user of [ChatClient.instance]. */
fun Channel.getUsersExcludingCurrent(): List<User> {
    val currentId = ChatClient.instanceOrNull()?.currentUser?.id
    return members.filter { it.id != currentId }
}

/** What a screen calls the channel: the other members' names, or its id when it has none. */
internal fun Channel.displayName(): String =
    getUsersExcludingCurrent().joinToString { it.name.ifBlank { it.id } }.ifBlank { id }
