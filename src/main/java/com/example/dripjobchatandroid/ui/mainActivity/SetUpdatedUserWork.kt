/*
 * Connects the stored user to Stream Chat, registers this phone's Firebase push token, and then
 * loads the message named in the activity's launch intent. connect reads three saved values,
 * builds a ChatClient with an offline plugin, and starts a Firebase token fetch alongside
 * connectUser. Once the user is connected and the token task is complete, the device is
 * registered. Only after that does a background coroutine fetch the message and hand it to
 * fetchMessageUser. The activity is the shared state: it supplies the preferences, context and
 * intent, and it carries fcmToken between the two asynchronous callbacks.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import android.content.Context
import android.util.Log
import com.example.dripjobchatandroid.R
import com.google.firebase.messaging.FirebaseMessaging
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.call.await
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.PushProvider
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.offline.model.message.attachments.UploadAttachmentsNetworkType
import io.getstream.chat.android.offline.plugin.configuration.Config
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity supplies the preferences, the application context, the resources and the launch
 * intent, and it stores the fetched push token.
 */
class SetUpdatedUserWork(private val activity: MainActivity) {

    fun connect() {
        val sharedPreferences = activity.getSharedPreferences("DRIP_JOBS_CHAT_ANDROID", Context.MODE_PRIVATE)
        val userId: String? = sharedPreferences.getString("USER_ID", "")
        val userToken: String? = sharedPreferences.getString("USER_TOKEN", "")
        val userName: String? = sharedPreferences.getString("USER_NAME", "")

        // A key missing from the preferences comes back as the empty default given above, and this
        // check treats it like null. If any of the three values is absent, nothing is built or
        // connected.
        if (userId.isNullOrEmpty() || userToken.isNullOrEmpty() || userName.isNullOrEmpty()) {
            Log.d("NotificationsTesting", "ID,Token or name is empty")
            return
        }

        // Stream's offline plugin keeps data on the device, syncs in the background, tracks
        // presence, and holds attachment uploads while the phone is roaming.
        val offlinePluginFactory = StreamOfflinePluginFactory(
            config = Config(
                backgroundSyncEnabled = true,
                userPresence = true,
                persistenceEnabled = true,
                uploadAttachmentsNetworkType = UploadAttachmentsNetworkType.NOT_ROAMING,
            ),
            appContext = activity.applicationContext
        )

        // The API key comes from string resources, and logging is set to its most verbose level.
        val chatClient = ChatClient.Builder(activity.getString(R.string.stream_key), activity.applicationContext)
            .withPlugin(offlinePluginFactory)
            .logLevel(ChatLogLevel.ALL)
            .build()

        val user = User(
            id = userId,
            name = userName,
            image = ""
        )

        // The token arrives asynchronously and is only stored on the activity. addDevice below
        // reads activity.fcmToken once connectUser has succeeded and this fetch has finished.
        val tokenTask = FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.d("tagg", "fetch FCM failed")
                return@addOnCompleteListener
            }
            activity.fcmToken = task.result
            Log.d("tagg", "fcm token " + task.result)

        }

        // The callback runs after the server answers. Each later step is nested inside it, so a
        // failed connection stops the chain at the log below.
        chatClient.connectUser(user, userToken).enqueue { result ->
            if (result.isSuccess) {
                // Adding a listener to a Play Services task that has already finished runs it
                // straight away. That way the device is registered whichever finishes first, the
                // token fetch or the connection.
                tokenTask.addOnCompleteListener {
                    chatClient.addDevice(
                        device = Device(
                            token = activity.fcmToken,
                            pushProvider = PushProvider.FIREBASE,
                            providerName = null
                        )
                    ).enqueue { result ->
                        if (result.isSuccess) {
                            Log.d("TAGKillS", "insideCount")
                            var messageList: List<Message>

                            // These extras come from the intent that started the activity, and
                            // both are dereferenced below without a fallback.
                            val cid = activity.intent.getStringExtra("cid")
                            val messageId = activity.intent.getStringExtra("messageId")

                            val chat = ChatClient.instance()

                            val channelClient = chat.channel(cid!!)

                            // Load the message from the notification and open it
                            CoroutineScope(Dispatchers.IO).launch {
                                val response = channelClient.getMessage(messageId!!).await()
                                // A failed fetch gives an empty list, so fetchMessageUser is
                                // called only when the message actually came back.
                                messageList = if (response.isSuccess) listOf(response.data()) else emptyList()

                                Log.e("messageList", messageList.toString())
                                if (messageList.isNotEmpty()) {

                                    // Only the id of the single fetched message is passed on,
                                    // together with the channel id.
                                    fetchMessageUser(channelClient, messageList[0].id, activity, cid)
                                }

                            }

                        } else {
                            Log.d("NotificationsTesting", "DeviceError" + result.error().message)
                        }
                    }
                }

            } else {
                Log.d("NotificationsTesting", "UserConnectionError" + result.error().message)
            }
        }
    }
}
