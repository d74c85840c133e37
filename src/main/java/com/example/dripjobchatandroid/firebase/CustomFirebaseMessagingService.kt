/*
 * Handles Firebase Cloud Messaging callbacks for the chat app. New tokens go to the chat SDK's
 * push delegate so that chat pushes can reach this device. Each incoming message is first offered
 * to that delegate and is then passed to showNotification either way. showNotification reads
 * message_id, channel_type and channel_id from the data payload and posts a notification whose tap
 * opens SplashActivity with the channel's cid. Both callbacks log and swallow
 * IllegalStateException, which is raised when ChatClient is not yet initialized.
 */
package com.example.dripjobchatandroid.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.example.dripjobchatandroid.R
import com.example.dripjobchatandroid.ui.splashActivity.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.utils.Result
import io.getstream.chat.android.pushprovider.firebase.FirebaseMessagingDelegate

class CustomFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        // Gets called whenever a new token is generated
        Log.d("TAG", "On New Token: $token")
        // Registration needs an initialized ChatClient; otherwise the catch below only logs, and
        // the token is not registered here.
        try {
            FirebaseMessagingDelegate.registerFirebaseToken(
                token,  /* providerName = */
                "optional-provider-name"
            )
        } catch (e: IllegalStateException) {
            //ChatClient.getInstance()(...) is not yet initialized
            Log.d("onMessageReceived", "ChatClient was not initialized ")
            Log.e("CustomFirebaseMessaging", "onNewToken: " + e.message)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("onMessageReceived", "Notification data: " + Gson().toJson(message.data))

        try {
            // Both branches call showNotification, so the delegate's result changes only what gets
            // logged.
            if (FirebaseMessagingDelegate.handleRemoteMessage(message)) {
                // RemoteMessage was from Stream and it is already processed
                Log.d("TAG", "RemoteMessage was from Stream and it is already processed")
                showNotification(message)
                Log.d("WhatMethodWorked", "if work")
            } else {
                // RemoteMessage wasn't sent from Stream and it needs to be handled by you
                Log.d("TAG", "RemoteMessage wasn't sent from Stream and it needs to be handled by you")
                Log.d("TAG", "CID: " + message.data.get("cid"))
                showNotification(message)
                Log.d("WhatMethodWorked", "else work")
            }
        } catch (e: IllegalStateException) {
            //ChatClient.getInstance()(...) is not yet initialized
            Log.e("CustomFirebaseMessaging", "onMessageReceived: " + e.message)
            Log.d("WhatMethodWorked", "catch work")
        }
    }

    private fun showNotification(message: RemoteMessage) {
        val messageId = message.data.get("message_id")
        val channelType = message.data.get("channel_type")
        val channelId = message.data.get("channel_id")
        // toInt keeps only the low 32 bits of the millisecond time, so the id can be negative. The
        // same value serves as the notification id and as the PendingIntent request code.
        val notificationId = System.currentTimeMillis().toInt()

        if (messageId != null && channelType != null && channelId != null) {
            // The notification title is the part of channelId after the first '-'
            val cleanedString = channelId.substringAfter('-').trim()
            // execute() makes the request synchronously on this thread, and it runs even when the
            // payload already carries a notification body.
            val messages: Result<Message> = ChatClient.instance().getMessage(messageId).execute()

            val body: String = message.notification?.body ?: messages.data().text

            Log.d("Channel_ID=" , "" + channelId)
            // A channel_id of "abc-Team Chat" gives the title "Team Chat"; if there is no '-',
            // substringAfter returns the whole id. The raw channel_id also names the system
            // notification channel.
            val builder = NotificationCompat.Builder(this, channelId)
                .setContentTitle(cleanedString)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
            val notificationIntent = Intent(this, SplashActivity::class.java).apply {
                // For example, channel_type messaging and channel_id abc give the cid
                // messaging:abc.
                putExtra("cid", "$channelType:$channelId")
                putExtra("notification",true)
                putExtra("messageId", messageId)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // FLAG_IMMUTABLE is required when targeting Android 12 or later. FLAG_ONE_SHOT lets
            // the intent fire only once. The notification id as request code gives each
            // notification its own intent.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    this,
                    notificationId,
                    notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            // Notification channels exist only from API 26 on, so older devices post without
            // creating one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId, "Default_Name",
                    NotificationManager.IMPORTANCE_HIGH
                )
                val notificationManager =
                    this.getSystemService(NotificationManager::class.java)
                notificationManager!!.createNotificationChannel(channel)
            }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Ids taken at different milliseconds differ, so each message posts a separate
            // notification instead of replacing the previous one.
            notificationManager.notify(notificationId, builder.build())
        } else {
            Log.e("CustomFirebaseMessaging", "One of messageId, channelType, or channelId is null")
        }
    }
}
