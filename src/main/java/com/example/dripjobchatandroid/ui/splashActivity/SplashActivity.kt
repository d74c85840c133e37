/*
 * Shows a splash screen for four seconds, then picks the next screen from the saved session. When
 * a user id, token and name are all stored, it builds a chat client with the offline plugin,
 * connects that user and shares the client through Client. It registers the Firebase push token as
 * a device once the connection succeeds and the token fetch has completed. It then bumps
 * NotificationCount, starts MainActivity with the notification extras or LoginActivity, and
 * cancels the notification whose id is the hash of cid.
 */
package com.example.dripjobchatandroid.ui.splashActivity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.dripjobchatandroid.R
import com.example.dripjobchatandroid.databinding.ActivitySplashBinding
import com.example.dripjobchatandroid.ui.loginActivity.LoginActivity
import com.example.dripjobchatandroid.ui.mainActivity.MainActivity
import com.example.dripjobchatandroid.utils.Client
import com.example.dripjobchatandroid.utils.NotificationCount
import com.google.firebase.messaging.FirebaseMessaging
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.PushProvider
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.offline.model.message.attachments.UploadAttachmentsNetworkType
import io.getstream.chat.android.offline.plugin.configuration.Config
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Set to true only on the IO thread once all three stored values are non-empty, and it alone
     * chooses between MainActivity and LoginActivity.
     */
    var isLoggedIn = false
    lateinit var launcherIntent: Intent
    var user: User? = null
    /**
     * Written by the Firebase completion listener, and it keeps its previous value when the fetch
     * fails.
     */
    var fcmToken: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs in the activity's scope, so closing this screen during the 4000 ms delay cancels
        // the navigation.
        lifecycleScope.launch(Dispatchers.Main) {

            delay(4000)
            // The preference reads, client building and the startActivity call below all run on an
            // IO thread.
            withContext(Dispatchers.IO) {

                val preferences: SharedPreferences =
                    this@SplashActivity.getSharedPreferences("DRIP_JOBS_CHAT_ANDROID", MODE_PRIVATE)

                // A missing key reads as an empty string, which the check below treats the same as
                // null.
                val userId: String? = preferences.getString("USER_ID", "")
                val userToken: String? = preferences.getString("USER_TOKEN", "")
                val userName: String? = preferences.getString("USER_NAME", "")

                // If any one of the three values is missing, no client is built and the user is
                // sent to login.
                if (!userId.isNullOrEmpty() &&
                    !userToken.isNullOrEmpty() &&
                    !userName.isNullOrEmpty()
                ) {
                    isLoggedIn = true

                    val offlinePluginFactory = StreamOfflinePluginFactory(
                        appContext = applicationContext,
                        config = Config(
                            backgroundSyncEnabled = true,
                            userPresence = true,
                            persistenceEnabled = true,
                            uploadAttachmentsNetworkType = UploadAttachmentsNetworkType.NOT_ROAMING
                        )
                    )

                    // The API key comes from the stream_key string resource.
                    val client =
                        ChatClient.Builder(this@SplashActivity.getString(R.string.stream_key),
                            applicationContext).withPlugin(offlinePluginFactory)
                            .logLevel(ChatLogLevel.ALL).build()

                    this@SplashActivity.user =
                        User(id = userId, name = userName, image = "")

                    // The token fetch starts here, alongside connectUser, and the task is kept so
                    // the connect callback can attach a second listener to it.
                    val tokenTask = FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->

                        if (!task.isSuccessful) {
                            Log.d("TAG", "FCM token fetch failed")
                            return@addOnCompleteListener
                        }
                        fcmToken = task.result
                        Log.d("TAG", "FCM token ${task.result}")
                    }

                    client.connectUser(user!!, userToken).enqueue { it ->

                        if (it.isSuccess) {

                            // Registers fcmToken once the token fetch above has finished.
                            tokenTask.addOnCompleteListener {
                                client.addDevice(Device(fcmToken, PushProvider.FIREBASE, null))
                                    .enqueue { success ->

                                        if (success.isSuccess) {
                                            Log.d("TAG", "Device added")
                                        } else {

                                            Log.d(
                                                "TAG",
                                                "device not added... Error.." + success.error()
                                            )

                                        }
                                    }
                            }
                        } else {

                            Log.d("deviceAdd", it.error().toString())
                        }
                    }

                    // This is assigned right after connectUser is enqueued, so code that reads
                    // Client.client may get the client before the connection has finished.
                    Client.client = client
                }

                // Absent extras give false and null, and these are passed on unchanged to
                // MainActivity.
                val isNotification = intent.getBooleanExtra("notification", false)
                val cid: String? = intent.getStringExtra("cid")
                val messageId: String? = intent.getStringExtra("messageId")

                // A negative count is reset only on a notification launch. From a notification, -3
                // becomes 0 and then 1. Without one, the line below still runs, so -3 becomes -2.
                if (isNotification) {
                    if (NotificationCount.notificationCount < 0) {
                        NotificationCount.notificationCount = 0
                    }

                }
                NotificationCount.notificationCount += 1


                // NEW_TASK with CLEAR_TASK replaces the whole task, so pressing Back from the next
                // screen does not return here.
                launcherIntent = if (isLoggedIn) {
                    Intent(
                        this@SplashActivity,
                        MainActivity::class.java)
                        .putExtra("cid" , cid)
                        .putExtra("messageId", messageId)
                        .putExtra("notification", isNotification)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                } else {
                    Intent(this@SplashActivity, LoginActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                startActivity(launcherIntent)
                // Kotlin's nullable hashCode gives 0 for a null cid, so notification id 0 is
                // cancelled in that case.
                val notificationId : Int = cid.hashCode()
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)

            }
        }
    }


}
