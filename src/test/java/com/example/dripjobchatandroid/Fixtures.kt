/*
 * Shared test setup. It holds fixed accounts, newHost to start each test from a process-like
 * state, and helpers that write or read the app's saved session and accounts database. It also
 * holds login helpers that use the form, and ChatClient helpers that seed other users and
 * channels. Seeding goes through separate ChatClient instances that connect before the app starts.
 */
package com.example.dripjobchatandroid

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.example.dripjobchatandroid.db.UserAuth
import com.example.dripjobchatandroid.db.UserAuthDatabase
import com.example.dripjobchatandroid.ui.mainActivity.MainActivity
import com.example.dripjobchatandroid.utils.NotificationCount
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** An account of the login backend stand-in (stubs/backend/accounts.tsv). */
data class Account(
    val email: String, val password: String, val id: String, val name: String,
    val token: String, val companyName: String, val companyId: String,
)

val JANE = Account("jane@acme.test", "secret-jane", "acme-jane", "Jane Cooper", "session-jane-1", "Acme Roofing", "company-acme")
val BOB = Account("bob@bluesky.test", "secret-bob", "bluesky-bob", "Bob Stone", "session-bob-2", "Blue Sky Painting", "company-bluesky")

/**
 * A host for one test. Robolectric gives each test a new application but keeps static fields, so
 * the process-wide singletons that hold the application are reset as a new process would have them.
 */
fun newHost(): AppHost {
    /**
     * The previous host's activities are destroyed before the singletons are cleared, so their
     * work cannot reach the new state.
     */
    AppHost.closeRunning()
    resetStatic(UserAuthDatabase::class.java, "INSTANCE")
    resetStatic(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance")
    NotificationCount.notificationCount = 0
    return AppHost()
}

/**
 * Clears a private static field through reflection; it throws NoSuchFieldException when no field
 * of that name exists.
 */
private fun resetStatic(owner: Class<*>, field: String) =
    owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

fun preferences() = RuntimeEnvironment.getApplication().getSharedPreferences("DRIP_JOBS_CHAT_ANDROID", Context.MODE_PRIVATE)

/**
 * Blocks the test thread until the DAO returns, running on the IO dispatcher.
 */
fun savedAccounts(): List<UserAuth> = runBlocking(Dispatchers.IO) { accountsDao().getUsers() }

fun accountsDao() = UserAuthDatabase.getDatabase(RuntimeEnvironment.getApplication()).getUsers()

/** The push tokens of the current user's devices, the last registered last (of every test so far). */
fun devices(): List<String> = ChatClient.instance().getDevices().execute().data().map { it.token }

/** What an earlier login left behind: the saved account and the session preferences. */
fun saveSession(account: Account) {
    runBlocking {
        accountsDao().addUser(
            UserAuth(account.id, account.name, account.token, account.companyName, account.email, account.password)
        )
    }
    // commit, not apply, so the values are written before the app reads them. The company id is
    // stored with the user's id as its key.
    preferences().edit().putString("USER_ID", account.id).putString("USER_NAME", account.name)
        .putString("USER_TOKEN", account.token).putString(account.id, account.companyId).commit()
}

/** Logs in through the login form, from the launcher or from the workspace screen. */
fun AppHost.logIn(account: Account, password: String = account.password) {
    // The "Let's go" step is clicked only when it is shown, so both entry points reach the form.
    if ("Let's go" in texts()) click("Let's go")
    current.findViewById<EditText>(R.id.edtEmail).setText(account.email)
    current.findViewById<EditText>(R.id.edtPassword).setText(password)
    click("Login")
}

fun AppHost.logInFromLauncher(account: Account): MainActivity {
    launch().logIn(account)
    return waitForActivity()
}

/**
 * Another person of the chat, connected from their own client (it becomes ChatClient.instance()
 * until the app builds its own, so seed before launching the app).
 */
fun chatUser(id: String, name: String, email: String = "$id@example.test", phone: String = "555-0100"): ChatClient =
    ChatClient.Builder("test-key", RuntimeEnvironment.getApplication()).build().also {
        // Each user gets its own client and a token made from its id, with email and phone stored
        // in extraData.
        it.connectUser(User(id = id, name = name, extraData = mutableMapOf("email" to email, "phone" to phone)), "token-$id").execute()
    }

/** A "messaging" channel of [client]'s user and [memberIds], with [texts] sent by that user. */
fun ChatClient.channelWith(channelId: String, memberIds: List<String>, vararg texts: String): String {
    // The creating user is added to the member list, so memberIds does not need to include it.
    createChannel("messaging", channelId, memberIds + currentUser!!.id, emptyMap()).execute()
    texts.forEach { channel("messaging:$channelId").sendMessage(Message(text = it)).execute() }
    // Returns the full cid with its type prefix, which is the form the other helpers and the app
    // take.
    return "messaging:$channelId"
}
