/*
 * Suspends on await for one message lookup, logs the outcome, and does the UI work on the main
 * dispatcher. The author is the only value carried from the background part to the main part, and
 * a null author sends control past the launch block. Beyond the ids, the channel screen gets the
 * author's name, email and phone as intent extras.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.example.dripjobchatandroid.ui.channelActivity.ChannelActivity
import io.getstream.chat.android.client.call.await
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the message and opens its channel with the message's author; on failure nothing opens.
 */
suspend fun fetchMessageUser(
    client: ChannelClient,
    messageId: String,
    activity: MainActivity,
    cid: String
) {
    // Stays null on a failed lookup, so a single null check on the main thread covers both failure
    // and a missing author.
    var newUser: User? = null
    val result = client.getMessage(
        messageId = messageId
    ).await()
    Log.d("TAGKillS", "insideLifecyclerscope")
    if (result.isSuccess) {
        // data() is read only after isSuccess is checked, and error() only in the other branch.
        newUser = result.data().user
        Log.d("TAGKillS", "Success In")
    } else {
        Log.d("TAGKillS", result.error().toString())
    }
    withContext(Dispatchers.Main) {
        if (newUser != null) {
            Log.d("TAGKillS", "new User In")
            // extraData.get gives null for a missing key, and toString on null yields the text
            // "null", so the extra is never absent.
            val intent: Intent =
                Intent(activity, ChannelActivity::class.java)
                    .putExtra("cid", cid)
                    .putExtra("name", newUser.name)
                    .putExtra(
                        "email",
                        newUser.extraData.get("email").toString()
                    )
                    .putExtra(
                        "phone",
                        newUser.extraData.get("phone").toString()
                    )
                    .putExtra("id", newUser.id)
                    .putExtra("messageId", messageId)
            activity.startActivity(intent)
            // Cancels every notification the app has posted, not just the one for this message.
            NotificationManagerCompat.from(activity)
                .cancelAll()
            // The flag is cleared only when a channel is actually opened.
            activity.isNotification = false
        }
    }
}
