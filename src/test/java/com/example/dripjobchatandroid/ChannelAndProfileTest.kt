/*
 * End-to-end tests of the channel screen and of the profile screens reached from it. Each test
 * builds a fresh host, creates a channel between tom and JANE, seeds messages through tom's own
 * client, saves JANE's session and launches the app straight to the main list. Helpers navigate by
 * view tags and shown texts. Assertions check both what the screen shows and what ChatClient reads
 * back from the server.
 */
package com.example.dripjobchatandroid

import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.example.dripjobchatandroid.ui.channelActivity.ChannelActivity
import com.example.dripjobchatandroid.ui.mainActivity.MainActivity
import com.example.dripjobchatandroid.ui.profileActivity.ProfileActivity
import com.example.dripjobchatandroid.ui.profileActivity.pinnedMessagesActivity.PinnedMessagesActivity
import com.example.dripjobchatandroid.ui.profileActivity.shareFileActivity.ShareFileActivity
import com.example.dripjobchatandroid.ui.profileActivity.shareMediaActivity.ShareMediaActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChannelAndProfileTest {
    /**
     * Declared first, so that the reset in newHost happens before tom's client is built. Tom's
     * client then serves as ChatClient.instance() until the app builds its own.
     */
    private val host = newHost()
    private val tom = chatUser("tom-chat", "Tom Chat", "tom@chat.test", "555-0199")
    /**
     * The returned cid carries the messaging: prefix, which is the value the channel list rows are
     * tagged with.
     */
    private val cid = tom.channelWith("acme-tom-chat", listOf(JANE.id))

    /**
     * Sent through tom's client, so the message is already in the channel before the app loads it.
     * execute blocks until the server answers.
     */
    private fun send(text: String, vararg attachments: Attachment, pinned: Boolean = false): Message =
        tom.channel(cid).sendMessage(Message(text = text, pinned = pinned, attachments = attachments.toMutableList())).execute().data()

    private fun openChannel(): ChannelActivity {
        saveSession(JANE)
        val list = host.launch().waitForActivity<MainActivity>().binding.channelListView
        // The row appears only after the channel list loads, so the test waits for its tag before
        // clicking.
        host.waitFor("the channel") { list.findViewWithTag<View>(cid) != null }
        list.findViewWithTag<View>(cid).performClick()
        return host.waitForActivity()
    }

    private fun openProfile(): ProfileActivity {
        openChannel().findViewById<View>(R.id.messageListHeaderView).findViewWithTag<View>("avatar").performClick()
        host.idle()
        return host.waitForActivity()
    }

    private fun ChannelActivity.type(text: String) {
        findViewById<View>(R.id.messageInputView).findViewWithTag<EditText>("input").setText(text)
        findViewById<View>(R.id.messageInputView).findViewWithTag<View>("send").performClick()
        host.idle()
    }

    @Test
    fun aChannelShowsItsMessagesSendsAThreadReplyEditsAndGoesBack() {
        val hello = send("Hello Jane")
        val channel = openChannel()
        val header = channel.findViewById<View>(R.id.messageListHeaderView)
        val input = channel.findViewById<View>(R.id.messageInputView).findViewWithTag<EditText>("input")
        assertEquals("Tom Chat", header.findViewWithTag<TextView>("title").text.toString())
        // Message rows show the sender's name and the text joined by a colon, and these text
        // checks match that form.
        host.waitFor("the message") { "Tom Chat: Hello Jane" in host.texts() }

        channel.type("Hi Tom")
        host.waitFor("the sent message") { "Jane Cooper: Hi Tom" in host.texts() }

        // Clicking a message starts a thread reply. The input hint and header subtitle change, and
        // the next text sent gets this message as its parent.
        host.click("Tom Chat: Hello Jane")
        assertEquals("Reply in thread", input.hint.toString())
        assertEquals("Thread reply", header.findViewWithTag<TextView>("subtitle").text.toString())
        channel.type("A reply")
        host.waitFor("the reply") { "Jane Cooper: A reply" in host.texts() }
        // Message rows are tagged with the message id, which lets the test read the reply back
        // from the server.
        val reply = (host.find("Jane Cooper: A reply").tag as String)
        assertEquals(hello.id, ChatClient.instance().getMessage(reply).execute().data().parentId)

        // Back leaves the thread but not the screen: the reply disappears from the list and
        // ChannelActivity stays on top.
        channel.onBackPressedDispatcher.onBackPressed()
        host.idle()
        assertFalse("Jane Cooper: A reply" in host.texts())
        assertTrue(host.current is ChannelActivity)

        val mine = host.find("Jane Cooper: Hi Tom")
        // A long click on one's own message puts its text in the input for editing, and the next
        // send replaces the text of that same message id.
        assertTrue(mine.performLongClick())
        assertEquals("Hi Tom", input.text.toString())
        channel.type("Hi Tom, edited")
        assertEquals("Hi Tom, edited", ChatClient.instance().getMessage(mine.tag as String).execute().data().text)

        header.findViewWithTag<View>("back").performClick()
        host.waitForActivity<MainActivity>()
    }

    @Test
    fun openedFromASearchResultTheChannelShowsThatMessage() {
        val target = send("find me in the channel")
        // A later message is sent, so the target is not simply the newest message in the list.
        send("a later message")
        saveSession(JANE)
        val main = host.launch().waitForActivity<MainActivity>()
        main.binding.searchInputView.setText("find me in")
        main.binding.searchInputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.waitFor("the result") { main.binding.searchResultListView.findViewWithTag<View>(target.id) != null }
        main.binding.searchResultListView.findViewWithTag<View>(target.id).performClick()
        val channel = host.waitForActivity<ChannelActivity>()
        val list = channel.findViewById<View>(R.id.messageListView)
        // Opening a search result shows the channel at that message, which the list marks as
        // selected.
        host.waitFor("the message") { list.findViewWithTag<View>(target.id)?.isSelected == true }
    }

    @Test
    fun theProfileShowsTheMemberOpensDialerAndEmailAndMutes() {
        val profile = openProfile()
        assertEquals("T C", profile.findViewById<TextView>(R.id.iconProfileAvatar).text.toString())
        host.click("555-0199")
        // The dialer and email open other apps, so the host only records their intents. The email
        // one is a chooser that wraps the mailto intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_DIAL, host.externalIntents.last().action)
        assertEquals("tel:555-0199", host.externalIntents.last().data.toString())
        host.click("tom@chat.test")
        val email = host.externalIntents.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:tom@chat.test", email.data.toString())

        // The same button toggles: the first click mutes and the second un-mutes, each with a
        // toast and a change to the current user's mutes.
        host.click(profile.getString(R.string.mute_user))
        assertEquals("Muted: Tom Chat", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("tom-chat"), ChatClient.instance().currentUser!!.mutes.map { it.target.id })
        host.click(profile.getString(R.string.mute_user))
        assertEquals("Un-Muted: Tom Chat", ShadowToast.getTextOfLatestToast())
        assertTrue(ChatClient.instance().currentUser!!.mutes.isEmpty())
    }

    @Test
    fun pinnedMessagesListsTheChannelsPinnedMessages() {
        send("not pinned")
        // Of the two messages only this one is pinned, so the list has to leave the other out.
        send("remember this", pinned = true)
        openProfile()
        host.click("Pinned Messages")
        host.waitForActivity<PinnedMessagesActivity>()
        host.waitFor("the pinned message") { "Tom Chat: remember this" in host.texts() }
        assertFalse("Tom Chat: not pinned" in host.texts())
    }

    @Test
    fun photosVideosAndFilesListTheirAttachmentsUnderADate() {
        // One message carries an image and a video and another carries a file, so each screen is
        // checked for its own types and for leaving out the other's.
        send("media", Attachment("photo.jpg", "image", 1_000), Attachment("clip.mp4", "video", 9_000))
        send("a file", Attachment("report.pdf", "file", 2_048))
        val profile = openProfile()

        host.click("Photos & Videos")
        host.waitForActivity<ShareMediaActivity>()
        host.waitFor("the tiles") { host.texts().containsAll(listOf("photo.jpg", "clip.mp4")) }
        assertFalse("report.pdf" in host.texts())
        // Some shown text contains four digits in a row, which stands for the year in a date
        // divider.
        assertTrue(host.texts().any { it.matches(Regex(".*\\d{4}.*")) })
        // Finishing the top activity and idling brings back the profile, so the next click lands
        // there.
        host.current.finish()
        host.idle()

        host.click("Files")
        host.waitForActivity<ShareFileActivity>()
        host.waitFor("the file") { "report.pdf" in host.texts() }
        // The expected size is formatted the same way the screen formats it, so the check does not
        // depend on the locale.
        assertTrue(Formatter.formatShortFileSize(profile, 2_048) in host.texts())
        assertFalse("photo.jpg" in host.texts())
    }

    @Test
    fun aChannelWithoutAttachmentsShowsTheEmptyStates() {
        send("no attachments here")
        openProfile()
        host.click("Photos & Videos")
        // The empty state is the view that the load callback shows when no attachment of the type
        // came back.
        host.waitFor("the empty state") { host.current is ShareMediaActivity && host.current.findViewById<View>(R.id.emptyStateView).isShown }
        host.current.finish()
        host.idle()
        host.click("Files")
        host.waitFor("the empty state") { host.current is ShareFileActivity && host.current.findViewById<View>(R.id.emptyStateView).isShown }
    }
}
