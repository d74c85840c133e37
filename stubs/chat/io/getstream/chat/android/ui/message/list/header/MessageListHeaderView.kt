// Stand-in for the chat SDK's MessageListHeaderView (the SDK can't be had here): a "Back" button
// (tag "back"), the title (tag "title") and subtitle (tag "subtitle"), and the other member's
// AvatarView (tag "avatar"). A title set with setTitle stays whatever the bound view model says.
package io.getstream.chat.android.ui.message.list.header

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import io.getstream.chat.android.client.extensions.displayName
import io.getstream.chat.android.client.extensions.getUsersExcludingCurrent
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.ui.avatar.AvatarView
import io.getstream.chat.android.ui.common.button
import io.getstream.chat.android.ui.common.dp
import io.getstream.chat.android.ui.common.label
import io.getstream.chat.android.ui.common.plural

class MessageListHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    fun interface ClickListener {
        fun onClick()
    }

    private var backButtonClickListener: ClickListener? = null
    private var avatarClickListener: ClickListener? = null
    private val title = context.label("", "title").apply { setTypeface(typeface, Typeface.BOLD) }
    private val subtitle = context.label("", "subtitle")
    private val avatar = AvatarView(context).apply {
        tag = "avatar"
        setOnClickListener { avatarClickListener?.onClick() }
    }
    private var titleSetByApp = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(context.button("Back", "back") { backButtonClickListener?.onClick() })
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(title)
            addView(subtitle)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(avatar, LayoutParams(context.dp(40), context.dp(40)))
    }

    fun setTitle(title: String) {
        titleSetByApp = true
        this.title.text = title
    }

    fun hideSubtitle() {
        subtitle.visibility = GONE
    }

    fun hideAvatar() {
        avatar.visibility = GONE
    }

    fun setBackButtonClickListener(listener: ClickListener) {
        backButtonClickListener = listener
    }

    fun setAvatarClickListener(listener: ClickListener) {
        avatarClickListener = listener
    }

    /** Title: the channel's name; subtitle: "2 members, 1 online", or "Thread reply" in a thread. */
    internal fun showChannel(channel: Channel?, inThread: Boolean) {
        if (!titleSetByApp) title.text = channel?.displayName().orEmpty()
        // The SDK's header subtitle also shows typing users and connection state; here it shows
        // only members or the thread.
        subtitle.text = when {
            inThread -> "Thread reply"
            channel == null -> ""
            else -> plural(channel.members.size.toLong(), "member") + ", ${channel.members.count { it.online }} online"
        }
        // This shows only the first other member, while the SDK's header shows a channel avatar
        // that can combine several members.
        channel?.getUsersExcludingCurrent()?.firstOrNull()?.let(avatar::setUserData)
    }
}
