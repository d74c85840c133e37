// Stand-in for the chat SDK's Channel model (the SDK can't be had here): a snapshot of a channel
// as the in-memory ChatServer holds it.
package io.getstream.chat.android.client.models

import java.util.Date

data class Channel(
    val type: String,
    val id: String,
    val members: List<User>,
    val extraData: Map<String, Any>,
    val createdAt: Date,
    /** The newest message that isn't a thread reply. */
    val lastMessage: Message?,
) {
    val cid: String
        get() = "$type:$id"
}
