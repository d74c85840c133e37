/*
 * Robolectric tests of the login flow, each driving LoginActivity through its button and fields
 * and then checking what the app saved: the accounts table, shared preferences, the user the
 * Stream ChatClient has connected, the devices registered for push, and which activity is on top.
 * The login backend is reached through AppHost, and one test stops it on purpose, so
 * restartBackend runs after each test to leave it running for the next. Saving, connecting and
 * device registration finish after the click returns, so results are read through host.waitFor and
 * waitForActivity rather than at once.
 */
package com.example.dripjobchatandroid

import android.view.View
import com.example.dripjobchatandroid.data.model.NetworkResult
import com.example.dripjobchatandroid.ui.findUserActivity.FindUserActivity
import com.example.dripjobchatandroid.ui.loginActivity.LoginActivity
import com.example.dripjobchatandroid.ui.mainActivity.MainActivity
import com.google.firebase.messaging.issuePushToken
import io.getstream.chat.android.client.ChatClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * JUnit runs this after every test even when the test fails, so the backend stopped in
     * anUnreachableBackendShowsTheErrorBox is running again for the next test.
     */
    @After
    fun restartBackend() = AppHost.startBackend()

    @Test
    fun loginSavesTheAccountConnectsTheUserRegistersTheDeviceAndOpensMain() {
        val host = newHost()
        // Issued before launch so that this token is the one the app reads when it registers the
        // device; the final assertion expects exactly this value.
        issuePushToken("fcm-login")
        host.launch()
        val login = host.current as LoginActivity
        // The email field stays hidden until "Let's go" is clicked, which is why the click comes
        // before logIn.
        assertEquals(View.INVISIBLE, login.binding.edtEmail.visibility)
        host.click("Let's go")
        assertEquals(View.VISIBLE, login.binding.edtEmail.visibility)

        host.logIn(JANE)
        host.waitForActivity<MainActivity>()
        assertEquals(listOf(JANE.email), savedAccounts().map { it.email })
        // The account row keeps an empty password, so the password typed at login is not stored in
        // the table.
        assertEquals("", savedAccounts().single().password)
        val preferences = preferences()
        assertEquals(JANE.id, preferences.getString("USER_ID", null))
        assertEquals(JANE.name, preferences.getString("USER_NAME", null))
        assertEquals(JANE.token, preferences.getString("USER_TOKEN", null))
        // The company id is stored under a key equal to the user's id, giving each user an entry
        // of its own.
        assertEquals(JANE.companyId, preferences.getString(JANE.id, null))
        assertEquals(JANE.id, ChatClient.instance().currentUser?.id)
        // Device registration finishes some time after MainActivity opens, so it is polled for.
        host.waitFor("the device") { "fcm-login" in devices() }
        assertEquals("fcm-login", devices().last())
    }

    @Test
    fun anEmptyFieldOrAWrongPasswordShowsTheErrorBoxAndTheRetryLogsInOnce() {
        val host = newHost().launch()
        val login = host.current as LoginActivity
        // Read at once, without a wait: an empty field must be caught on the click itself.
        host.logIn(JANE, password = "")
        assertEquals(View.VISIBLE, login.binding.tvErrorBox.visibility)

        host.logIn(JANE, password = "wrong")
        // A wrong password is expected to end as NetworkResult.Success, since the request did
        // reach the backend; the error box then has to come from the content of the answer, not
        // from a failed call.
        host.waitFor("the backend's answer") { login.viewModel.responseLiveData.value is NetworkResult.Success }
        assertEquals(View.VISIBLE, login.binding.tvErrorBox.visibility)
        assertTrue(host.current is LoginActivity)
        assertTrue(savedAccounts().isEmpty())

        host.logIn(JANE)
        host.waitForActivity<MainActivity>()
        // Exactly one MainActivity shows that the failed attempts left nothing behind that opens a
        // second one.
        assertEquals(1, host.activities.count { it is MainActivity })
    }

    @Test
    fun anUnreachableBackendShowsTheErrorBox() {
        val host = newHost().launch()
        // Stopped only after launch, so the launcher still reaches LoginActivity; the login
        // request then cannot connect and must end as NetworkResult.Error.
        AppHost.stopBackend()
        host.logIn(JANE)
        val login = host.current as LoginActivity
        host.waitFor("the error") { login.viewModel.responseLiveData.value is NetworkResult.Error }
        assertEquals(View.VISIBLE, login.binding.tvErrorBox.visibility)
        assertTrue(host.current is LoginActivity)
    }

    @Test
    fun aSecondWorkspaceKeepsTheFirstAccountAndBothAreInTheDrawer() {
        val host = newHost()
        // The workspace button leads back to LoginActivity with the email field already shown, to
        // add a second account.
        host.logInFromLauncher(JANE).binding.layoutWorkSpace.performClick()
        host.idle()
        val login = host.waitForActivity<LoginActivity>()
        assertEquals(View.VISIBLE, login.binding.edtEmail.visibility)

        host.logIn(BOB)
        val main = host.waitForActivity<MainActivity>()
        // Logging in as Bob adds a row rather than replacing Jane's, so two accounts are expected.
        host.waitFor("both accounts") { savedAccounts().size == 2 }
        main.binding.iconProfileAvatar.performClick()
        // Gives the drawer time to open and bind its list before its texts are read.
        host.idle(1_000)
        val drawer = main.binding.navigationView
        host.waitFor("the drawer's accounts") { host.texts(drawer).containsAll(listOf(JANE.companyName, BOB.companyName)) }
        // The most recent login is the one connected.
        assertEquals(BOB.id, ChatClient.instance().currentUser?.id)
    }

    @Test
    fun theSessionIsCheckedOnOpenAndOnResumeAndAnEndedOneLogsOut() {
        val host = newHost()
        saveSession(JANE)
        val main = host.launch().waitForActivity<MainActivity>()
        // The check on open counts as done once main.email equals Jane's token.
        host.waitFor("the session check") { main.email == JANE.token }
        host.idle(500)
        assertTrue(host.current is MainActivity)

        // The session ends while another screen is open; back on MainActivity it is checked again.
        runBlocking(Dispatchers.IO) { accountsDao().update(savedAccounts().single().apply { token = "ended-session" }) }
        // Opening search leaves MainActivity, so coming back through back resumes it.
        main.binding.iconSearch.performClick()
        host.idle()
        host.waitForActivity<FindUserActivity>().onBackPressedDispatcher.onBackPressed()
        // An ended session sends the user to LoginActivity and sets USER_ID to an empty string
        // rather than removing the key.
        host.waitForActivity<LoginActivity>()
        assertEquals("", preferences().getString("USER_ID", null))
        // The saved accounts are removed after the screen changes, hence the wait.
        host.waitFor("the saved accounts to go") { savedAccounts().isEmpty() }
    }
}
