// Stand-in for the chat SDK's FirebaseMessagingDelegate (the SDK can't be had here): takes the
// app's Firebase pushes and tokens on behalf of the chat client.
package io.getstream.chat.android.pushprovider.firebase

import com.google.firebase.messaging.RemoteMessage
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.extensions.displayName
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.PushProvider

object FirebaseMessagingDelegate {
    /**
     * True for a chat push (its data has message_id, channel_type and channel_id), which then shows
     * the client's notification when its config allows; false for any other push.
     * @throws IllegalStateException while no ChatClient was built
     */
    fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean {
        val client = ChatClient.instance()
        val data = remoteMessage.data
        val messageId = data["message_id"] ?: return false
        val channelType = data["channel_type"] ?: return false
        val channelId = data["channel_id"] ?: return false
        val config = client.notificationConfig
        if (config.pushNotificationsEnabled && config.shouldShowNotificationOnPush()) {
            // Title and text come straight from the in-memory ChatServer, while the SDK's client
            // fetches the message and channel over the network before it shows the notification.
            val title = ChatServer.channel("$channelType:$channelId")?.displayName() ?: channelId
            val text = ChatServer.message(messageId)?.text ?: remoteMessage.notification?.body.orEmpty()
            client.notificationHandler?.showNotification(messageId, channelType, channelId, title, text)
        }
        return true
    }

    /**
     * Registers [token] as a Firebase device of the current user.
     * @throws IllegalStateException while no ChatClient was built or no user is connected
     */
    fun registerFirebaseToken(token: String, providerName: String) {
        val user = ChatClient.instance().currentUser ?: throw IllegalStateException("No user is connected")
        ChatServer.addDevice(user.id, Device(token, PushProvider.FIREBASE, providerName))
    }
}
