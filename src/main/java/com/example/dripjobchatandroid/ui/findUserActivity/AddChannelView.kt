/*
 * Hosts the header, the users RecyclerView with its empty state, and the Stream message list and
 * input from one inflated layout. Listeners start as no-ops and can be replaced at any time.
 * showUsers fills the adapter and switches which of list or empty state is visible. showMembers
 * only forwards the members to the members listener.
 */
package com.example.dripjobchatandroid.ui.findUserActivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.dripjobchatandroid.data.model.UserListItem
import com.example.dripjobchatandroid.databinding.AddChannelViewBinding
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.ui.message.input.MessageInputView
import io.getstream.chat.android.ui.message.list.MessageListView

/**
 * Find a user to chat with: the name field, the users A–Z (or the empty state), and the message
 * list and input of the channel that the selected members share.
 */
class AddChannelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface MembersChangedListener {
        fun onMembersChanged(members: List<User>)
    }

    private val binding = AddChannelViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A no-op default lets showMembers run before any listener is set.
     */
    private var membersChangedListener = MembersChangedListener { }
    private var userClickListener = AddChannelUsersAdapter.UserClickListener { }
    /**
     * The adapter's lambda reads userClickListener at click time, so a listener set later by
     * setUserClickListener still receives clicks.
     */
    private val usersAdapter = AddChannelUsersAdapter { userClickListener.onUserClick(it) }

    val messageInputView: MessageInputView get() = binding.messageInputView
    val messageListView: MessageListView get() = binding.messageListView

    init {
        binding.usersRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.usersRecyclerView.adapter = usersAdapter
    }

    fun setMembersChangedListener(listener: MembersChangedListener) {
        membersChangedListener = listener
    }

    fun setUserClickListener(listener: AddChannelUsersAdapter.UserClickListener) {
        userClickListener = listener
    }

    fun setQueryChangedListener(listener: (String) -> Unit) {
        // The header calls the listener with trimmed text after every edit.
        binding.headerView.setQueryChangedListener(listener)
    }

    fun showUsers(items: List<UserListItem>) {
        usersAdapter.submitList(items)
        // Exactly one of the two views is visible. An empty list shows only the empty state.
        binding.usersRecyclerView.isVisible = items.isNotEmpty()
        binding.emptyStateView.isVisible = items.isEmpty()
    }

    /**
     * The view draws nothing for members itself; whatever the listener does is the only effect.
     */
    fun showMembers(members: List<User>) {
        membersChangedListener.onMembersChanged(members)
    }
}
