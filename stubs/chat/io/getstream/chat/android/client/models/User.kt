// Stand-in for the chat SDK's User and Mute models (the SDK can't be had here).
package io.getstream.chat.android.client.models

import java.util.Date

data class User(
    var id: String = "",
    var name: String = "",
    var image: String = "",
    var extraData: MutableMap<String, Any> = mutableMapOf(),
    var online: Boolean = false,
    var lastActive: Date? = null,
    var mutes: List<Mute> = emptyList(),
)

/** [user] mutes [target]. */
data class Mute(val user: User, val target: User)
