package com.example.dripjobchatandroid

import android.view.View
import android.widget.EditText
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
        host.launch().waitForActivity<MainActivity>().binding.iconSearch.performClick()
        host.idle()
        return host.waitForActivity()
    }

    private fun FindUserActivity.search(query: String) {
        findViewById<EditText>(R.id.inputEditText).setText(query)
        host.idle()
    }

    private fun channelsOf(vararg memberIds: String) = ChatClient.instance().queryChannels(
        QueryChannelsRequest(Filters.and(*memberIds.map { Filters.`in`("members", listOf(it)) }.toTypedArray()))
    ).execute().data()

    @Test
    fun aNewChatCreatesTheChannelAndOpensItAndTheSameUserReopensIt() {
        chatUser("zoe-adams", "Zoe Adams")
        findUser().search("Zoe")
        host.waitFor("Zoe") { "Zoe Adams" in host.texts() }
        host.click("Zoe Adams")

        val channel = host.waitForActivity<ChannelActivity>()
        assertEquals("messaging:acme-zoe-adams", channel.intent.getStringExtra("cid"))
        assertEquals("Zoe Adams", channel.intent.getStringExtra("name"))
        val created = channelsOf(JANE.id, "zoe-adams").single()
        assertEquals("messaging:acme-zoe-adams", created.cid)
        assertEquals(JANE.companyId, created.extraData["team"])

        channel.onBackPressedDispatcher.onBackPressed()
        host.waitForActivity<MainActivity>().binding.iconSearch.performClick()
        host.idle()
        host.waitForActivity<FindUserActivity>().search("Zoe")
        host.waitFor("Zoe") { "Zoe Adams" in host.texts() }
        host.click("Zoe Adams")
        assertEquals("messaging:acme-zoe-adams", host.waitForActivity<ChannelActivity>().intent.getStringExtra("cid"))
        assertEquals(1, channelsOf(JANE.id, "zoe-adams").size)
    }

    @Test
    fun theSearchFieldFiltersTheUsersByNameUnderTheirLetters() {
        chatUser("yan-quill", "Yan Quill")
        chatUser("yara-quill", "yara Quill")
        val find = findUser()
        find.search("y")
        host.waitFor("the Y users") { host.texts().containsAll(listOf("Y", "Yan Quill", "yara Quill")) }
        assertFalse(JANE.name in host.texts())

        find.search("nobody matches this")
        val empty = find.findViewById<View>(R.id.emptyStateView)
        host.waitFor("the empty state") { empty.isShown }
        assertTrue(host.texts().none { it.endsWith("Quill") })
    }
}
