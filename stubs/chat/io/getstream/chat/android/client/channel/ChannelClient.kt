// Stand-in for the chat SDK's ChannelClient (the SDK can't be had here): the calls about one
// channel ("type:id"), answered by the in-memory ChatServer for the client's current user.
package io.getstream.chat.android.client.channel

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.call.Call
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.Mute
import io.getstream.chat.android.client.utils.Result
import java.util.UUID

class ChannelClient internal constructor(val cid: String, private val client: ChatClient) {
    fun getMessage(messageId: String): Call<Message> = Call {
        ChatServer.message(messageId)?.takeIf { it.cid == cid }?.let { Result.success(it) }
            ?: Result.error("Message '$messageId' doesn't exist in '$cid'")
    }

    /**
     * Sends [message] as the current user, now, to this channel (a new id if blank; its parentId,
     * pinned flag and attachments are kept).
     */
    fun sendMessage(message: Message): Call<Message> = Call {
        val user = client.currentUser ?: return@Call Result.error("No user is connected")
        val sent = message.copy(
            id = message.id.ifBlank { UUID.randomUUID().toString() },
            cid = cid,
            user = user,
            createdAt = ChatServer.now(),
        )
        ChatServer.addMessage(sent)?.let { Result.success(it) }
            ?: Result.error("Can't send '${sent.id}': no channel '$cid', or the id is taken")
    }

    /** The channel's messages with an attachment of one of [types], newest first. */
    fun getMessagesWithAttachments(offset: Int, limit: Int, types: List<String>): Call<List<Message>> = Call {
        val found = ChatServer.messages { it.cid == cid && it.attachments.any { a -> a.type in types } }
        Result.success(found.asReversed().drop(offset).take(limit))
    }

    /** Records on the current user that it mutes [userId]. */
    fun muteUser(userId: String): Call<Mute> = Call {
        client.currentUser?.let { ChatServer.mute(it.id, userId) }?.let { Result.success(it) }
            ?: Result.error("No user is connected")
    }

    fun unmuteUser(userId: String): Call<Unit> = Call {
        val user = client.currentUser ?: return@Call Result.error("No user is connected")
        ChatServer.unmute(user.id, userId)
        Result.success(Unit)
    }
}
