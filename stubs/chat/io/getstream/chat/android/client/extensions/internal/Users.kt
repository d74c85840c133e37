// Stand-in for the chat SDK's internal `users()` extensions (the SDK can't be had here): the users
// a message or a channel involves.
package io.getstream.chat.android.client.extensions.internal

import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User

/** The message's author. */
fun Message.users(): List<User> = listOf(user)

/** The channel's members. */
fun Channel.users(): List<User> = members
