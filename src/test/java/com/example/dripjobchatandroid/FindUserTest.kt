/*
 * Tests the find-a-user screen that opens from the main screen's search icon. Picking a user opens
 * a channel created on demand, and picking the same user again reopens it. A second user with the
 * same name gets a separate channel, and the search field filters users under letter headers.
 * Channels are checked by asking ChatClient for channels whose members include both ids.
 */
package com.example.dripjobchatandroid

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.dripjobchatandroid.ui.channelActivity.ChannelActivity
import com.example.dripjobchatandroid.ui.findUserActivity.FindUserActivity
import com.example.dripjobchatandroid.ui.mainActivity.MainActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.models.Filters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindUserTest {
    private val host = newHost()

    private fun findUser(): FindUserActivity {
        saveSession(JANE)
        // The click only queues the start; the idle lets the host open the new activity.
        host.launch().waitForActivity<MainActivity>().binding.iconSearch.performClick()
        host.idle()
        return host.waitForActivity()
    }

    /** Back from this channel to the main screen, and from there to find-a-user again. */
    private fun ChannelActivity.backToFindUser(): FindUserActivity {
        onBackPressedDispatcher.onBackPressed()
        host.waitForActivity<MainActivity>().binding.iconSearch.performClick()
        host.idle()
        return host.waitForActivity()
    }

    private fun FindUserActivity.search(query: String) {
        findViewById<EditText>(R.id.inputEditText).setText(query)
        host.idle()
    }

    /**
     * Combines one membership filter per id with and, so the result is every channel that contains
     * all of them, including channels with further members.
     */
    private fun channelsOf(vararg memberIds: String) = ChatClient.instance().queryChannels(
        QueryChannelsRequest(Filters.and(*memberIds.map { Filters.`in`("members", listOf(it)) }.toTypedArray()))
    ).execute().data()

    @Test
    fun aNewChatCreatesTheChannelAndOpensItTheSameUserReopensItAndANamesakeGetsTheirOwn() {
        chatUser("zoe-adams", "Zoe Adams")
        chatUser("zoe-adams-2", "Zoe Adams")
        findUser().search("Zoe")
        host.waitFor("Zoe") { "Zoe Adams" in host.texts() }
        host.click("Zoe Adams")

        val channel = host.waitForActivity<ChannelActivity>()
        // The intent carries the new channel's cid and the picked user's name.
        assertEquals("messaging:acme-zoe-adams", channel.intent.getStringExtra("cid"))
        assertEquals("Zoe Adams", channel.intent.getStringExtra("name"))
        val created = channelsOf(JANE.id, "zoe-adams").single()
        assertEquals("messaging:acme-zoe-adams", created.cid)
        // The created channel also carries the account's companyId as its team.
        assertEquals(JANE.companyId, created.extraData["team"])

        channel.backToFindUser().search("Zoe")
        host.waitFor("Zoe") { "Zoe Adams" in host.texts() }
        host.click("Zoe Adams")
        val reopened = host.waitForActivity<ChannelActivity>()
        assertEquals("messaging:acme-zoe-adams", reopened.intent.getStringExtra("cid"))
        // Picking the same user again reuses the channel, so there is still exactly one channel
        // with both members.
        assertEquals(1, channelsOf(JANE.id, "zoe-adams").size)

        // Another person with the same name gets a channel of their own.
        reopened.backToFindUser().search("Zoe")
        host.waitFor("both Zoes") { host.texts().count { it == "Zoe Adams" } == 2 }
        // Both rows show the same text, so the list's last child is clicked to reach the second
        // user.
        host.current.findViewById<RecyclerView>(R.id.usersRecyclerView).let { it.getChildAt(it.childCount - 1) }.performClick()
        val other = host.waitForActivity<ChannelActivity>()
        // The id extra names the user who was picked, and the cid matches the only channel that
        // user shares with JANE.
        assertEquals("zoe-adams-2", other.intent.getStringExtra("id"))
        assertEquals(other.intent.getStringExtra("cid"), channelsOf(JANE.id, "zoe-adams-2").single().cid)
    }

    @Test
    fun theSearchFieldFiltersTheUsersByNameUnderTheirLetters() {
        chatUser("yan-quill", "Yan Quill")
        chatUser("yara-quill", "yara Quill")
        val find = findUser()
        find.search("y")
        // The letter header Y is shown along with both names, including the one that starts with a
        // lowercase letter.
        host.waitFor("the Y users") { host.texts().containsAll(listOf("Y", "Yan Quill", "yara Quill")) }
        assertFalse(JANE.name in host.texts())

        find.search("nobody matches this")
        val empty = find.findViewById<View>(R.id.emptyStateView)
        // A query that matches nobody shows the empty state and leaves no matching rows.
        host.waitFor("the empty state") { empty.isShown }
        assertTrue(host.texts().none { it.endsWith("Quill") })
    }
}
