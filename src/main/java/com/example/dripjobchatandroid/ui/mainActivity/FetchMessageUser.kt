package com.example.dripjobchatandroid.ui.mainActivity

import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.example.dripjobchatandroid.ui.channelActivity.ChannelActivity
import io.getstream.chat.android.client.call.await
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.models.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the message and takes its author. On failure newUser keeps its earlier value, so a
 * non-null leftover still opens the channel.
 */
suspend fun fetchMessageUser(
    client: ChannelClient,
    messageId: String,
    newUser: Ref.ObjectRef<User?>,
    activity: MainActivity,
    cid: String
) {
    val result = client.getMessage(
        messageId = messageId
    ).await()
    Log.d("TAGKillS", "insideLifecyclerscope")
    if (result.isSuccess) {
        newUser.element = result.data().user
        Log.d("TAGKillS", "Success In")
    } else {
        Log.d("TAGKillS", result.error().toString())
    }
    withContext(Dispatchers.Main) {
        if (newUser.element != null) {
            Log.d("TAGKillS", "new User In")
            // A missing "email" or "phone" key is passed as the text "null".
            val intent: Intent =
                Intent(activity, ChannelActivity::class.java)
                    .putExtra("cid", cid)
                    .putExtra("name", newUser.element?.name)
                    .putExtra(
                        "email",
                        newUser.element?.extraData?.get("email").toString()
                    )
                    .putExtra(
                        "phone",
                        newUser.element?.extraData?.get("phone").toString()
                    )
                    .putExtra("id", newUser.element?.id)
                    .putExtra("messageId", messageId)
            activity.startActivity(intent)
            // Clears every notification from this app once the channel opens.
            NotificationManagerCompat.from(activity)
                .cancelAll()
            // Reset only when a user was found.
            activity.isNotification = false
        }
    }
}
