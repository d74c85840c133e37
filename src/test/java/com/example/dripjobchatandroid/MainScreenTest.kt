/*
 * Robolectric tests of MainActivity: its channel list, message search, the drawer of saved
 * accounts with swipe-to-delete rows, switching accounts, logging out, theme changes and the back
 * key. Each test first seeds state, chat users and channels through the chat client and sessions
 * or rows in the accounts table, then opens MainActivity and waits on views found by tag or text.
 * JUnit makes a new instance for every test, so each test gets its own host. openDrawer and swipe
 * are the shared steps for the drawer tests: the first waits until every account row is laid out,
 * the second drags a row with raw touch events.
 */
package com.example.dripjobchatandroid

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.dripjobchatandroid.db.UserAuth
import com.example.dripjobchatandroid.ui.channelActivity.ChannelActivity
import com.example.dripjobchatandroid.ui.loginActivity.LoginActivity
import com.example.dripjobchatandroid.ui.mainActivity.MainActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val host = newHost()

    /**
     * Saves the session before launching so the launcher goes straight to MainActivity;
     * waitForActivity takes its type from the return type.
     */
    private fun openMainAs(account: Account): MainActivity {
        saveSession(account)
        return host.launch().waitForActivity()
    }

    @Test
    fun theChannelListShowsTheUsersMessagingChannelsAndOpensOne() {
        val tom = chatUser("tom-ford", "Tom Ford", "tom@ford.test", "555-0101")
        // Rows are tagged with the channel's cid in type:id form, as the lookups by
        // "messaging:tom-and-bob" and "team:acme-team" show; cid is that string for this channel.
        val cid = tom.channelWith("acme-tom-ford", listOf(JANE.id), "Hi Jane")
        tom.channelWith("tom-and-bob", listOf(BOB.id), "Hi Bob")
        tom.createChannel("team", "acme-team", listOf(JANE.id, "tom-ford"), emptyMap()).execute()
        val main = openMainAs(JANE)

        val list = main.binding.channelListView
        host.waitFor("the channel list") { list.findViewWithTag<View>(cid) != null }
        // Only messaging channels that include Jane are listed: Tom's channel with Bob lacks her,
        // and the team channel has another type.
        assertNull(list.findViewWithTag<View>("messaging:tom-and-bob"))
        assertNull(list.findViewWithTag<View>("team:acme-team"))
        assertTrue(host.texts(list.findViewWithTag(cid)).contains("Hi Jane"))

        list.findViewWithTag<View>(cid).performClick()
        val channel = host.waitForActivity<ChannelActivity>()
        // The extras describe the other member, Tom, not the signed-in user.
        assertEquals(cid, channel.intent.getStringExtra("cid"))
        assertEquals("Tom Ford", channel.intent.getStringExtra("name"))
        assertEquals("tom@ford.test", channel.intent.getStringExtra("email"))
        assertEquals("555-0101", channel.intent.getStringExtra("phone"))
        assertEquals("tom-ford", channel.intent.getStringExtra("id"))
    }

    @Test
    fun deletingAChannelRemovesItsRowAndAFailedDeleteSaysSo() {
        val tom = chatUser("tom-delete", "Tom Delete")
        val kept = tom.channelWith("acme-tom-delete", listOf(JANE.id), "first")
        val gone = tom.channelWith("acme-tom-gone", listOf(JANE.id), "second")
        val list = openMainAs(JANE).binding.channelListView
        host.waitFor("both rows") { list.findViewWithTag<View>(kept) != null && list.findViewWithTag<View>(gone) != null }

        // Each row holds a child tagged "delete".
        list.findViewWithTag<View>(kept).findViewWithTag<View>("delete").performClick()
        host.waitFor("the row to go") { list.findViewWithTag<View>(kept) == null }
        // The success toast is posted after the row goes, so it is waited on separately.
        host.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Channel deleted" }

        // Tom deletes the other channel just as Jane taps its Delete button.
        val deleteButton = list.findViewWithTag<View>(gone).findViewWithTag<View>("delete")
        // The button is taken before Tom's delete, which may drop the row from the list; Jane's
        // delete then fails and must give the failure toast, not the success one.
        tom.deleteChannel("messaging", "acme-tom-gone").execute()
        deleteButton.performClick()
        host.waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Unable to delete channel" }
    }

    @Test
    fun searchListsMatchingMessagesOpensOneAndClearingBringsTheListBack() {
        val tom = chatUser("tom-search", "Tom Search")
        // Matching ignores case: "The INVOICE is ready" and "second invoice" match, "See you" does
        // not, so the wait expects two texts.
        val cid = tom.channelWith("acme-tom-search", listOf(JANE.id), "The INVOICE is ready", "See you")
        val invoice = tom.channel(cid).sendMessage(Message(text = "second invoice")).execute().data()
        val main = openMainAs(JANE)
        val search = main.binding.searchInputView
        val results = main.binding.searchResultListView

        search.setText("invoice")
        // The search runs on the keyboard's search action, not on each edit.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.waitFor("two results") { results.findViewWithTag<View>(invoice.id) != null && host.texts(results).size == 2 }
        // While results are shown the channel list is gone.
        assertEquals(View.GONE, main.binding.channelListView.visibility)

        results.findViewWithTag<View>(invoice.id).performClick()
        val channel = host.waitForActivity<ChannelActivity>()
        assertEquals(cid, channel.intent.getStringExtra("cid"))
        // Opening a result passes the message's id along with the cid, so ChannelActivity can open
        // at that message.
        assertEquals(invoice.id, channel.intent.getStringExtra("messageId"))
        channel.onBackPressedDispatcher.onBackPressed()
        host.waitForActivity<MainActivity>()

        search.setText("")
        // Clearing the text is what brings the list back; 400 ms of idle time lets any delayed
        // handling of the edit run.
        host.idle(400)
        assertEquals(View.VISIBLE, main.binding.channelListView.visibility)
        assertEquals(View.GONE, results.visibility)

        // Once the client is disconnected the search fails at once: the toast is read without a
        // wait and names the query.
        ChatClient.instance().disconnect(flush = true).execute()
        search.setText("invoice")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("Unable to Search at the moment: invoice", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDrawerShowsTheInitialsAndAccountsAndSwitchesToAnother() {
        saveSession(BOB)
        val main = openMainAs(JANE)
        // The avatar shows two initials separated by a space.
        assertEquals("J C", main.binding.iconProfileAvatar.text.toString())
        openDrawer(main)
        // Bob's session was saved first, so his company is a row in the drawer; tapping it
        // switches to him.
        host.click(BOB.companyName)

        // Switching replaces MainActivity with a new instance rather than updating this one.
        host.waitFor("MainActivity as Bob") { host.current !== main && host.current is MainActivity }
        assertEquals(BOB.id, preferences().getString("USER_ID", null))
        assertEquals(BOB.id, ChatClient.instance().currentUser?.id)
        assertEquals("B S", (host.current as MainActivity).binding.iconProfileAvatar.text.toString())
    }

    @Test
    fun aFailedSwitchIsRetriedAfterFourSeconds() {
        // A saved account with an empty token, so connecting as it cannot succeed.
        runBlocking(Dispatchers.IO) { accountsDao().addUser(UserAuth("no-token", "Nobody", "", "Broken Co", "no@token.test", "x")) }
        val main = openMainAs(JANE)
        openDrawer(main)
        host.click("Broken Co")
        // The connect fails (no token); the switch is saved, and 4 s later the retry finds no
        // token to connect with, so the screen stays as it is.
        host.waitFor("the saved switch") { preferences().getString("USER_ID", null) == "no-token" }
        // Just past the four-second retry, so the retry has run before the checks below.
        host.idle(4_100)
        // The same MainActivity stays on top and Jane stays connected, though USER_ID now names
        // the broken account.
        assertTrue(host.current === main)
        assertEquals(JANE.id, ChatClient.instance().currentUser?.id)
    }

    @Test
    fun swipingAnotherAccountRevealsDeleteAndTheCurrentOneIsLocked() {
        // Jane is saved last, so hers is the open session and her row is the locked one.
        saveSession(BOB)
        saveSession(JANE)
        // A company name that begins with a space, saved after Jane's.
        runBlocking(Dispatchers.IO) { accountsDao().addUser(UserAuth("sky-carl", "Carl Reed", "session-carl", " Sky Roofing", "carl@sky.test", "")) }
        val main = host.launch().waitForActivity<MainActivity>()
        openDrawer(main)
        // The current account's row does not move under a swipe: its main view stays at
        // translationX 0.
        assertEquals(0f, swipe(host.find(JANE.companyName)), 0f)
        // The drawer's initials have no space, and a name that begins with a space still gives
        // "SR".
        assertEquals("SR", host.texts(host.find(" Sky Roofing").parent as View).first())

        val bobRow = host.find(BOB.companyName)
        assertTrue(swipe(bobRow) < 0f)
        // Delete is looked up inside this row's SwipeRevealLayout, so the button of another row
        // can't be clicked by mistake.
        host.click("Delete", (bobRow.parent.parent as View))
        // The accounts left are expected in the order they were saved.
        host.waitFor("Bob's account to go") { savedAccounts().map { it.supportedId } == listOf(JANE.id, "sky-carl") }

        // The rows move up: Carl's now shows in the row that was Jane's, and is not locked.
        host.waitFor("Bob's row to go") { BOB.companyName !in host.texts(main.binding.navigationView) }
        // Found again after the rows rebind; the lock is expected to follow the account, not the
        // row's position.
        val carlRow = host.find(" Sky Roofing")
        assertTrue(swipe(carlRow) < 0f)
        host.click("Delete", (carlRow.parent.parent as View))
        host.waitFor("Carl's account to go") { savedAccounts().map { it.supportedId } == listOf(JANE.id) }
    }

    @Test
    fun deletingTheLastSavedAccountLogsOut() {
        // Only Bob's account is saved while Jane's session is open, so Bob's row is not locked.
        saveSession(JANE)
        // Jane's row is removed right after saving, so the accounts table holds only Bob.
        runBlocking(Dispatchers.IO) { accountsDao().delete(savedAccounts().single()) }
        saveSession(BOB)
        // Puts Jane's values back so hers is the open session while only Bob is saved; commit
        // writes them before the launch that reads them.
        preferences().edit().putString("USER_ID", JANE.id).putString("USER_NAME", JANE.name).putString("USER_TOKEN", JANE.token).commit()
        val main = host.launch().waitForActivity<MainActivity>()
        openDrawer(main)
        val bobRow = host.find(BOB.companyName)
        swipe(bobRow)
        host.click("Delete", (bobRow.parent.parent as View))
        // Deleting the only saved account ends the session.
        host.waitForActivity<LoginActivity>()
        assertEquals("", preferences().getString("USER_ID", null))
    }

    @Test
    fun logoutClearsTheSessionDisconnectsAndDeletesTheSavedAccounts() {
        saveSession(BOB)
        val main = openMainAs(JANE)
        openDrawer(main)
        // Bob is saved too, so the test also checks that every saved account is deleted, not only
        // the current one.
        host.click("Logout")
        host.waitForActivity<LoginActivity>()
        assertEquals("", preferences().getString("USER_ID", null))
        assertEquals("", preferences().getString("USER_TOKEN", null))
        assertNull(ChatClient.instance().currentUser)
        host.waitFor("the saved accounts to go") { savedAccounts().isEmpty() }
    }

    @Test
    fun aThemeChangeClosesTheDrawerAndTheWorkspaceIconFollowsIt() {
        val main = openMainAs(JANE)
        val icon = main.binding.imgWorkSpace
        // The icon under the default day theme.
        assertEquals(R.drawable.add_dark_workspace, shadowOf(icon.drawable).createdFromResId)
        openDrawer(main)

        // Night qualifiers plus a configuration broadcast deliver the theme change; MainActivity
        // is expected to close the drawer and swap the icon in response.
        RuntimeEnvironment.setQualifiers("+night")
        main.sendBroadcast(Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        host.waitFor("the drawer to close") { !main.binding.drawerMain.isDrawerOpen(GravityCompat.START) }
        assertEquals(R.drawable.add_light_workspace, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun backSendsTheTaskToTheBackground() {
        val main = openMainAs(JANE)
        // Back sends the task to the background instead of finishing, so MainActivity is neither
        // finishing nor replaced.
        main.onBackPressedDispatcher.onBackPressed()
        host.idle()
        assertFalse(main.isFinishing)
        assertTrue(host.current === main)
    }

    /**
     * Opens the drawer through the avatar and waits until the account list in header 0 has a
     * laid-out child for every adapter item, and at least one, so that find and swipe see every
     * row.
     */
    private fun openDrawer(main: MainActivity) {
        main.binding.iconProfileAvatar.performClick()
        host.waitFor("the drawer") { main.binding.drawerMain.isDrawerOpen(GravityCompat.START) }
        val accounts = main.binding.navigationView.getHeaderView(0).findViewById<RecyclerView>(R.id.usersRecyclerView)
        host.waitFor("the saved accounts") { accounts.childCount == accounts.adapter?.itemCount && accounts.childCount > 0 }
    }

    /** Swipes the row holding [text] to the left, as a finger would; returns where its main view ended. */
    private fun swipe(text: View): Float {
        // The SwipeRevealLayout is expected two levels above the text view.
        val row = text.parent.parent as SwipeRevealLayout
        val time = SystemClock.uptimeMillis()
        // A 180-pixel drag to the left, from x 200 to x 20 at y 10, with every event sharing one
        // down time and event time.
        listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 20f)
            .forEach { (action, x) -> row.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 10f, 0)) }
        host.idle()
        // Child 1 is taken as the sliding main view: its translationX is 0 when the row didn't
        // move and negative when it slid left.
        return row.getChildAt(1).translationX
    }
}
