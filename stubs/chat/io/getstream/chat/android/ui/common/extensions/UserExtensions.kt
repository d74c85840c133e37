// Stand-in for the chat SDK's User extensions (the SDK can't be had here).
package io.getstream.chat.android.ui.common.extensions

import android.content.Context
import android.text.format.DateFormat
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.ui.common.plural

/** "Online" while online; else when the user was last active ("Last seen 5 minutes ago"), or "Never seen". */
fun User.getLastSeenText(context: Context): String {
    // These texts are fixed English, while the SDK's come from string resources.
    if (online) return "Online"
    val lastActive = lastActive ?: return "Never seen"
    val minutes = (System.currentTimeMillis() - lastActive.time) / 60_000
    return when {
        minutes < 1 -> "Last seen just now"
        minutes < 60 -> "Last seen ${plural(minutes, "minute")} ago"
        minutes < 24 * 60 -> "Last seen ${plural(minutes / 60, "hour")} ago"
        minutes < 7 * 24 * 60 -> "Last seen ${plural(minutes / (24 * 60), "day")} ago"
        else -> "Last seen on ${DateFormat.getMediumDateFormat(context).format(lastActive)}"
    }
}
