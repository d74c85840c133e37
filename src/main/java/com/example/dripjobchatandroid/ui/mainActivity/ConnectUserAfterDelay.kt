/*
 * Waits a fixed time, then reads the saved user id, token and name and, only when all three are
 * non-empty, builds a Stream chat client with the offline plugin and connects that user. The
 * Firebase push token fetch starts before the connect call, and its Task is kept so device
 * registration can wait on it. Registration runs only after a successful connect. Success
 * dismisses the dialog, closes the drawer and restarts MainActivity; a failure of either call
 * dismisses the dialog and shows a toast.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.core.view.GravityCompat
import com.example.dripjobchatandroid.R
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.PushProvider
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.offline.model.message.attachments.UploadAttachmentsNetworkType
import io.getstream.chat.android.offline.plugin.configuration.Config
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun connectUserAfterDelay(
    activity: MainActivity,
    preferences: SharedPreferences,
    token: String,
    dialog: Dialog
) {
    // Suspends the coroutine for 4000 ms (4 seconds) without blocking a thread before any
    // preference is read.
    delay(4000)
    withContext(Dispatchers.IO) {
        val userId =
            preferences.getString("USER_ID", "")
        val userToken =
            preferences.getString(
                "USER_TOKEN",
                ""
            )
        val userName =
            preferences.getString(
                "USER_NAME",
                ""
            )
        // getString can return null, and isNullOrEmpty treats null and "" the same; if any one
        // value is missing, the function returns without touching the dialog or the activity.
        if (
            !userId.isNullOrEmpty() &&
            !userToken.isNullOrEmpty() &&
            !userName.isNullOrEmpty()
        ) {
            // Offline config turns on background sync, user presence and local persistence, and
            // allows attachment uploads only when the device is not roaming.
            val offlinePluginFactory = StreamOfflinePluginFactory(
                config = Config(
                    backgroundSyncEnabled = true,
                    userPresence = true,
                    persistenceEnabled = true,
                    uploadAttachmentsNetworkType = UploadAttachmentsNetworkType.NOT_ROAMING,
                ),
                appContext = activity.applicationContext,
            )
            // The client uses the application context, the API key from the stream_key string
            // resource, and logs at every level.
            val client = ChatClient.Builder(
                apiKey = activity.getString(R.string.stream_key),
                appContext = activity.applicationContext,
            )
                .withPlugin(offlinePluginFactory)
                .logLevel(ChatLogLevel.ALL)
                .build()
            // The user is sent with an empty image string.
            val user =
                User(id = userId, name = userName, image = "")

            // addOnCompleteListener returns the same Task, so tokenTask is the fetch itself and
            // can take more listeners later; on success the token is stored in activity.fcmToken.
            val tokenTask = FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.d(
                        "tagg",
                        "fetch FCM failed"
                    )
                    // On failure, fcmToken keeps whatever value it already held.
                    return@addOnCompleteListener
                }
                activity.fcmToken =
                    task.result
                Log.d(
                    "tagg",
                    "fcm token ${task.result}"
                )
            }
            // Connects with the token passed in as a parameter; the stored USER_TOKEN is only
            // checked for being non-empty.
            client.connectUser(user = user, token = token).enqueue { result ->
                if (result.isSuccess) {
                    // Registers activity.fcmToken once the token fetch above has finished.
                    tokenTask.addOnCompleteListener {
                        // The device is registered under the FIREBASE provider with the value
                        // fcmToken holds when this listener runs.
                        client.addDevice(
                            Device(
                                token = activity.fcmToken,
                                pushProvider = PushProvider.FIREBASE,
                            ),
                        ).enqueue { result ->
                            if (result.isSuccess) {
                                // Reached only after both connect and device registration succeed.
                                dialog.dismiss()
                                activity.binding.drawerMain.closeDrawer(GravityCompat.START)
                                // Starts a fresh MainActivity without a transition animation, and
                                // finish() removes the current one so the new instance takes its
                                // place.
                                val newIntent =
                                    Intent(
                                        activity,
                                        MainActivity::class.java,
                                    ).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                activity.startActivity(newIntent)
                                activity.finish()
                            } else {
                                dialog.dismiss()
                                Toast.makeText(activity, "Unable to switch account", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } else {
                    // Connect failure ends the same way as a device registration failure.
                    dialog.dismiss()
                    Toast.makeText(activity, "Unable to switch account", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
