// Stand-in for the chat SDK's Message and Attachment models (the SDK can't be had here).
package io.getstream.chat.android.client.models

import java.util.Date

data class Message(
    var id: String = "",
    var cid: String = "",
    var text: String = "",
    var user: User = User(),
    var createdAt: Date? = null,
    /** The thread's parent message, for a thread reply. */
    var parentId: String? = null,
    var pinned: Boolean = false,
    var attachments: MutableList<Attachment> = mutableListOf(),
)

/** [type] is "image", "video" or "file". */
data class Attachment(
    var name: String? = null,
    var type: String? = null,
    var fileSize: Int = 0,
    var url: String? = null,
)
