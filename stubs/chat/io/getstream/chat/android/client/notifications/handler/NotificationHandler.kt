// Stand-in for the chat SDK's NotificationHandler and NotificationHandlerFactory (the SDK can't be
// had here): posts the notification for a chat push, opening the app's own intent.
package io.getstream.chat.android.client.notifications.handler

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Unlike the chat SDK, where NotificationHandler is a public interface that an app can implement
 * itself, this stub is a final class with an internal constructor, so only
 * NotificationHandlerFactory below can create one.
 */
class NotificationHandler internal constructor(
    private val context: Context,
    private val newMessageIntent: (messageId: String, channelType: String, channelId: String) -> Intent,
) {
    /** Posts (or replaces) the notification of channel "type:id", with id "type:id".hashCode(). */
    internal fun showNotification(messageId: String, channelType: String, channelId: String, title: String, text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Chat messages", NotificationManager.IMPORTANCE_HIGH),
            )
        }
        val notificationId = "$channelType:$channelId".hashCode()
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            newMessageIntent(messageId, channelType, channelId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(notificationId, notification)
    }

    private companion object {
        const val CHANNEL_ID = "chat_messages"
    }
}

object NotificationHandlerFactory {
    fun createNotificationHandler(
        context: Context,
        newMessageIntent: (messageId: String, channelType: String, channelId: String) -> Intent,
    ): NotificationHandler = NotificationHandler(context.applicationContext, newMessageIntent)
}
