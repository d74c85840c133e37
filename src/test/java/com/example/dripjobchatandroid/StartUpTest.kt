/*
 * Robolectric tests of where the launcher leads: to LoginActivity when no account is saved, to
 * MainActivity with the saved user connected, and how the chat connection follows the app as it
 * leaves and comes back while on the splash screen.
 */
package com.example.dripjobchatandroid

import com.example.dripjobchatandroid.ui.loginActivity.LoginActivity
import com.example.dripjobchatandroid.ui.mainActivity.MainActivity
import com.google.firebase.messaging.issuePushToken
import io.getstream.chat.android.client.ChatClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @Test
    fun withNoSavedAccountTheLauncherReachesLogin() {
        val host = newHost().launch()
        host.waitForActivity<LoginActivity>()
        assertTrue(host.texts().toString(), "Let's go" in host.texts())
    }

    @Test
    fun withASavedAccountTheLauncherReachesMainWithThatUserConnected() {
        val host = newHost()
        saveSession(JANE)
        host.launch()
        val main = host.waitForActivity<MainActivity>()
        assertEquals(JANE.id, ChatClient.instance().currentUser?.id)
        assertEquals("J C", main.binding.iconProfileAvatar.text.toString())
    }

    @Test
    fun leavingTheAppOnTheSplashScreenDisconnectsAndComingBackConnectsAgain() {
        val host = newHost()
        saveSession(JANE)
        issuePushToken("fcm-back")
        // Opened by the package's launch intent and only idled, with no wait for an activity, so
        // the splash screen is still up when Home is pressed.
        host.open(RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! })
        host.idle()
        assertTrue(ChatClient.instance().currentUser!!.online)

        host.pressHome()
        // Leaving disconnects at once: the online flag is false with no wait.
        assertFalse(ChatClient.instance().currentUser!!.online)
        host.reopen()
        host.idle()
        assertTrue(ChatClient.instance().currentUser!!.online)
        // Registering the device follows the reconnect and finishes later, hence the wait.
        host.waitFor("the device") { "fcm-back" in devices() }
        assertEquals("fcm-back", devices().last())
    }
}
