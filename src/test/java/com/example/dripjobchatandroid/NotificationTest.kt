/*
 * Robolectric tests of push handling. push builds a RemoteMessage from the given pairs and calls
 * CustomFirebaseMessagingService.onMessageReceived directly, and posted notifications are read
 * through Robolectric's shadow NotificationManager. A chat push carries only message_id,
 * channel_type and channel_id, yet the notification is expected to show the sender's id and the
 * message text, and its PendingIntent to open SplashActivity with the cid, the message id and a
 * notification flag. The tap test launches that saved intent to check that the splash screen
 * forwards to ChannelActivity and clears every notification; the last test covers onNewToken with
 * and without a connected user.
 */
package com.example.dripjobchatandroid

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.example.dripjobchatandroid.firebase.CustomFirebaseMessagingService
import com.example.dripjobchatandroid.ui.channelActivity.ChannelActivity
import com.example.dripjobchatandroid.ui.splashActivity.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val host = newHost()
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * setupService creates the service and runs its onCreate, so its callbacks can be called
     * directly.
     */
    private val service = Robolectric.setupService(CustomFirebaseMessagingService::class.java)

    /**
     * The pairs become the message's data map.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build())

    /** The app's own notification (its small icon is ic_notification). */
    private fun appNotification(): Notification =
        notifications.allNotifications.single { it.smallIcon.resId == R.drawable.ic_notification }

    @Test
    fun aChatPushPostsANotificationThatOpensSplashAtTheMessage() {
        val tom = chatUser("tom-push", "Tom Push")
        tom.channelWith("acme-tom-push", listOf(JANE.id))
        val message = tom.channel("messaging:acme-tom-push").sendMessage(Message(text = "Are you there?")).execute().data()

        push("message_id" to message.id, "channel_type" to "messaging", "channel_id" to "acme-tom-push")
        val notification = appNotification()
        // The title is the sender's user id, not the name "Tom Push".
        assertEquals("tom-push", shadowOf(notification).contentTitle)
        assertEquals("Are you there?", shadowOf(notification).contentText)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        assertEquals("messaging:acme-tom-push", intent.getStringExtra("cid"))
        assertEquals(message.id, intent.getStringExtra("messageId"))
        // The flag tells SplashActivity that it was opened from a notification.
        assertTrue(intent.getBooleanExtra("notification", false))

        // The chat client's own notification, from the handler that the Application hands it.
        val chatNotification = notifications.allNotifications.single { it !== notification }
        // Both notifications lead through SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(chatNotification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun pushesFromTwoChannelsEachOpenTheirOwnChannel() {
        val tom = chatUser("tom-two", "Tom Two")
        val cids = listOf("acme-tom-two", "acme-tom-too").map { channelId ->
            val cid = tom.channelWith(channelId, listOf(JANE.id))
            val message = tom.channel(cid).sendMessage(Message(text = "Hi")).execute().data()
            push("message_id" to message.id, "channel_type" to "messaging", "channel_id" to channelId)
            Thread.sleep(5) // pushes come apart: the app numbers notifications by the clock
            cid
        }
        // Compared as sets, so only which channels got a notification matters, not the order; two
        // pushes sharing one notification id would leave one cid out.
        val opened = notifications.allNotifications.filter { it.smallIcon.resId == R.drawable.ic_notification }
            .map { shadowOf(it.contentIntent).savedIntent.getStringExtra("cid") }
        assertEquals(cids.toSet(), opened.toSet())
    }

    @Test
    fun aPushMissingAChannelFieldShowsNothing() {
        // Without channel_id nothing is posted, not even the chat client's notification.
        push("message_id" to "m-1", "channel_type" to "messaging")
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun tappingTheNotificationOpensTheChannelAtTheMessageAndClearsNotifications() {
        val tom = chatUser("tom-tap", "Tom Tap", "tom@tap.test", "555-0142")
        tom.channelWith("acme-tom-tap", listOf(JANE.id))
        val message = tom.channel("messaging:acme-tom-tap").sendMessage(Message(text = "Tap me")).execute().data()
        // Saved so that opening from the notification can connect Jane before it shows the
        // channel.
        saveSession(JANE)
        push("message_id" to message.id, "channel_type" to "messaging", "channel_id" to "acme-tom-tap")

        // Launching the intent saved in the PendingIntent acts as the tap; 3 seconds of idle time
        // let the splash screen move on.
        host.launch(shadowOf(appNotification().contentIntent).savedIntent)
        host.idle(3_000)
        val channel = host.waitForActivity<ChannelActivity>()
        assertEquals("messaging:acme-tom-tap", channel.intent.getStringExtra("cid"))
        assertEquals(message.id, channel.intent.getStringExtra("messageId"))
        assertEquals("Tom Tap", channel.intent.getStringExtra("name"))
        assertEquals("tom@tap.test", channel.intent.getStringExtra("email"))
        assertEquals(JANE.id, ChatClient.instance().currentUser?.id)
        // Opening from the notification clears them all, the chat client's included.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aNewTokenIsRegisteredAsTheUsersDeviceAndOnlyLoggedWithoutAUser() {
        // With no user connected, the token is expected only to be logged, so it must not appear
        // among the devices below.
        service.onNewToken("token-without-user")
        val client = chatUser("token-owner", "Token Owner")
        // Now that Token Owner's client exists, the token is expected to become that user's only
        // device.
        service.onNewToken("fcm-token-1")
        assertEquals(listOf("fcm-token-1"), client.getDevices().execute().data().map { it.token })
    }
}
