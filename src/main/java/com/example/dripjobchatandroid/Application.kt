/*
 * Sets up Stream chat for the app and keeps its connection tied to whether any activity is
 * visible. onCreate builds a ChatClient with Firebase push and a handler that opens SplashActivity
 * with the channel id, registers the lifecycle callbacks and sends two Rollbar items. The
 * callbacks keep a count of started activities. When that count rises from zero, initialiseClient
 * reads the saved credentials, builds a ChatClient with the offline plugin, connects the user,
 * registers the FCM token as a device and publishes the client through Client.client. When the
 * last activity to stop is SplashActivity, the socket is disconnected.
 */
package com.example.dripjobchatandroid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.example.dripjobchatandroid.ui.splashActivity.SplashActivity
import com.example.dripjobchatandroid.utils.Client
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.rollbar.notifier.Rollbar
import com.rollbar.notifier.config.ConfigBuilder
import dagger.hilt.android.HiltAndroidApp
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.PushProvider
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.notifications.handler.NotificationHandlerFactory
import io.getstream.chat.android.offline.model.message.attachments.UploadAttachmentsNetworkType
import io.getstream.chat.android.offline.plugin.configuration.Config
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import io.getstream.chat.android.pushprovider.firebase.FirebasePushDeviceGenerator

/**
 * Passing the base class to the annotation is why this class extends the generated
 * Hilt_Application rather than android.app.Application directly.
 */
@HiltAndroidApp(android.app.Application::class)
class Application: Hilt_Application() {
    override fun onCreate() {
        super.onCreate()

        // Initialize the FCM notification handler
        val notificationHandler = NotificationHandlerFactory.createNotificationHandler(
            this,
            { messageId, channelType, channelId ->
                Intent(this@Application, SplashActivity::class.java)
                    .putExtra("cid", "$channelType:$channelId")
                    .putExtra("notification", true)
                    .putExtra("messageId", messageId)
            },
        )

        // Configure the FCM notifications.
        val notificationConfig = NotificationConfig(
            pushNotificationsEnabled = true,
            pushDeviceGenerators = listOf(
                FirebasePushDeviceGenerator(
                    providerName = "optional-provider-name"
                )
            ),
            shouldShowNotificationOnPush = { true },
        )


        // The same string resource is read again in initialiseClient, so both clients use one API
        // key.
        val apiKey = getString(R.string.stream_key)

        // Set up the client for API calls
        val client = ChatClient.Builder(apiKey, applicationContext)
            .notifications(notificationConfig, notificationHandler).build()

        // Registering here means the callbacks see the very first activity start, which is where
        // the user is actually connected, not in onCreate.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)


        // The token comes from a string resource, and the environment is fixed in code.
        var rollbar = Rollbar.init(
            ConfigBuilder.withAccessToken(  getString(R.string.rollbar_access_token) )
                .environment( "development" )
                .enabled( true )
                .build())
        // These two calls send one error-level and one critical-level item on every process start.
        rollbar.log(Error("this is an error"), "another thing to exist android side")
        rollbar.critical(Error("this is critical error from android side"), "this is description of critical")

    }

    /**
     * This counts activities that are started but not yet stopped. It is changed only in
     * onActivityStarted and onActivityStopped, so with A and B both started it is 2, and stopping
     * A leaves 1.
     */
    private var activityCount = 0

    private val activityLifecycleCallbacks :  android.app.Application.ActivityLifecycleCallbacks  =  object :  android.app.Application.ActivityLifecycleCallbacks  {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            // The first started activity brings the app to the foreground: connect again.
            if (activityCount == 0) initialiseClient(activity)
            activityCount++
            Log.d("TAG", "Activity Count: $activityCount STARTED-> ${activity.componentName.shortClassName}")
        }

        override fun onActivityResumed(activity: Activity) {
            Log.d("TAG", "Activity Count: $activityCount RESUMED-> ${activity.componentName.shortClassName}")

        }

        override fun onActivityPaused(activity: Activity) {
            Log.d("TAG", "Activity Count: $activityCount ->PAUSED> ${activity.componentName.shortClassName}")

        }

        // If the count reaches zero on a different activity, the socket stays connected, but the
        // next start still sees zero and calls initialiseClient again.
        override fun onActivityStopped(activity: Activity) {
            // Decremented before the check so that the last stop yields zero. The socket is
            // disconnected only when that last stopped activity's class name matches the
            // SplashActivity string.
            activityCount--
            if (activityCount == 0 && "com.example.dripjobchatandroid.ui.splashActivity.SplashActivity" == activity.componentName.className) {
                // All activities are stopped, which means the app is in the background.
                ChatClient.instance().disconnectSocket()
                Log.d("TAG","Socket Disconnected")
                Log.d("TAG", "Application in  Background!")
                Log.d("TAG", "Activity Count: $activityCount ->STOPPED> ${activity.componentName.shortClassName}")
            }

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }


        // Does nothing unless all three saved values are present. In that case Client.client keeps
        // whatever it held before.
        private fun initialiseClient(context: Context) {

            val sp: SharedPreferences = context.getSharedPreferences("DRIP_JOBS_CHAT_ANDROID", Context.MODE_PRIVATE)
            // The empty-string defaults, together with the null check below, treat a missing key
            // and an empty value the same way.
            val userId = sp.getString("USER_ID", "")
            val userToken = sp.getString("USER_TOKEN", "")
            val userName = sp.getString("USER_NAME", "")


            if (!userId.isNullOrEmpty() && !userToken.isNullOrEmpty() && !userName.isNullOrEmpty()){
                val config = Config(
                    backgroundSyncEnabled = true,
                    userPresence = true,
                    persistenceEnabled = true,
                    uploadAttachmentsNetworkType = UploadAttachmentsNetworkType.NOT_ROAMING,
                )

                val offlinePluginFactory = StreamOfflinePluginFactory(
                    config = config,
                    appContext = context.applicationContext,
                )

                val apiKey = context.getString(R.string.stream_key)
                val clientX =  ChatClient.Builder(apiKey, context.applicationContext)
                    .withPlugin(offlinePluginFactory)
                    .logLevel(ChatLogLevel.ALL)
                    .build()
                // Only the id and name come from storage, and the image is always an empty string.
                val user  = User(id = userId, name = userName, image = "")

                // This is written by the token listener. If the fetch fails, it keeps its initial
                // value, and that is the value the device registration at 171 sends.
                var fcmToken : String = ""
                val tokenTask = FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.d("TAG", "FCM token fetch failed")
                        return@OnCompleteListener
                    }

                    // Get new FCM registration token
                    fcmToken = task.result
                    Log.d("TAG", "FCM token received")
                })

                // This is asynchronous: the callback runs later, after Client.client has already
                // been set below.
                clientX.connectUser(
                    user = user,
                    token = userToken
                ).enqueue{ result ->
                    if (result.isSuccess){
                        // Runs only after connectUser succeeds, and sends fcmToken once the token
                        // fetch has finished.
                        tokenTask.addOnCompleteListener {
                            // The device is registered with the Firebase provider and no provider
                            // name. Success and failure are only logged, and nothing is retried.
                            clientX.addDevice(Device(fcmToken, PushProvider.FIREBASE, null)).enqueue { result ->
                                if (result.isSuccess){
                                    Log.d("TAG","Device added")
                                }else{
                                    Log.d("TAG", "device not added... Error.." + result.error())
                                }
                            }
                        }
                    }else{
                        Log.d("deviceAdd", result.error().toString())
                    }

                }
                // Other code reads the chat client from here. It is assigned right after
                // connecting starts, so it may not be connected yet.
                Client.client = clientX
            }

        }

    }

}
