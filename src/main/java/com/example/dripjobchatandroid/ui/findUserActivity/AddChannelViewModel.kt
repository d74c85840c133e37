/*
 * Keeps three lists: the users returned by the latest name query, the members chosen by tapping
 * them, and the channel found for those members. setQuery loads users, and showUsers turns them
 * into separated rows marked by selection. Each tap toggles a member, republishes rows and
 * members, and looks up a "messaging" channel containing all members plus the current user. The
 * MessageSent event creates that channel when none was found, and its id is built from the sorted
 * member ids. Results arrive through state, errorEvents and membersLiveData.
 */
package com.example.dripjobchatandroid.ui.findUserActivity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.dripjobchatandroid.data.model.UserInfo
import com.example.dripjobchatandroid.data.model.UserListItem
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.api.models.QueryUsersRequest
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.livedata.utils.Event as LiveDataEvent

/**
 * The chat's users other than the current one, A–Z under a letter separator each, filtered by the
 * name query; the members selected by tapping users; and the "messaging" channel they share.
 */
class AddChannelViewModel : ViewModel() {

    sealed class State {
        data class InitializeChannel(val cid: String) : State()
        object Loading : State()
        data class Result(val items: List<UserListItem>) : State()
        object ResultMoreUsers : State()
        data class NavigateToChannel(val cid: String) : State()
    }

    sealed class ErrorEvent {
        object CreateChannelError : ErrorEvent()
    }

    sealed class Event {
        object MessageSent : Event()
    }

    private val chatClient = ChatClient.instance()
    private val currentUserId = chatClient.getCurrentUser()?.id.orEmpty()
    private var users: List<User> = emptyList()
    private var members: List<User> = emptyList()
    private var channelCid: String? = null

    private val stateMutableLiveData = MutableLiveData<State>()
    val state: LiveData<State> = stateMutableLiveData

    private val errorEventsMutableLiveData = MutableLiveData<LiveDataEvent<ErrorEvent>>()
    val errorEvents: LiveData<LiveDataEvent<ErrorEvent>> = errorEventsMutableLiveData

    private val membersMutableLiveData = MutableLiveData<List<User>>()
    val membersLiveData: LiveData<List<User>> = membersMutableLiveData

    /**
     * The first load uses an empty query, meaning every user except the current one.
     */
    init {
        setQuery("")
    }

    fun setQuery(query: String) {
        stateMutableLiveData.value = State.Loading
        val others = Filters.ne("id", currentUserId)
        // A query such as "jo" keeps other users whose name autocompletes from "jo".
        val filter = if (query.isEmpty()) others else Filters.and(others, Filters.autocomplete("name", query))
        chatClient.queryUsers(QueryUsersRequest(filter)).enqueue { result ->
            users = if (result.isSuccess) result.data() else emptyList()
            showUsers()
        }
    }

    fun onUserClick(userInfo: UserInfo) {
        // A selected user is removed by id, and an unselected one is appended, so taps keep the
        // members in selection order.
        members = if (userInfo.isSelected) members.filter { it.id != userInfo.user.id } else members + userInfo.user
        showUsers()
        membersMutableLiveData.value = members
        // Every toggle clears the previous channel and searches again. An empty member list leaves
        // no channel.
        findChannel()
    }

    fun onEvent(event: Event) {
        when (event) {
            // A channel is created only when findChannel left no cid.
            Event.MessageSent -> if (channelCid == null) createChannel()
        }
    }

    private fun showUsers() {
        val selectedIds = members.map { it.id }.toSet()
        // For users "bob", "Alice", "anna" the rows are separator A, Alice, anna, separator B,
        // bob. Sorting first makes each letter's group contiguous, and groupBy keeps that order.
        stateMutableLiveData.value = State.Result(
            users.sortedWith(compareBy({ it.separatorLetter() }, { it.name.lowercase() }))
                .groupBy { it.separatorLetter() }
                .flatMap { (letter, group) ->
                    listOf(UserListItem.Separator(letter)) +
                        group.map { UserListItem.UserItem(UserInfo(it, it.id in selectedIds)) }
                }
        )
    }

    /** Users with no name go last, under the '\uFFFF' separator. */
    private fun User.separatorLetter(): Char = name.trim().firstOrNull()?.uppercaseChar() ?: '\uFFFF'

    /**
     * The current user is added and the ids sorted, so the result does not depend on tap order.
     * Selecting u2 then u1 with self u0 gives u0, u1, u2, and so the channel id u0-u1-u2.
     */
    private fun memberIds(): List<String> = (members.map { it.id } + currentUserId).sorted()

    private fun findChannel() {
        channelCid = null
        if (members.isEmpty()) return
        val filter = Filters.and(
            Filters.eq("type", "messaging"),
            *memberIds().map { Filters.`in`("members", listOf(it)) }.toTypedArray()
        )
        chatClient.queryChannels(QueryChannelsRequest(filter, limit = 1)).enqueue { result ->
            if (result.isSuccess && result.data().isNotEmpty()) {
                val cid = result.data()[0].cid
                channelCid = cid
                // InitializeChannel is emitted only when a channel is found; no match leaves
                // channelCid null.
                stateMutableLiveData.value = State.InitializeChannel(cid)
            }
        }
    }

    private fun createChannel() {
        val memberIds = memberIds()
        val channelId = memberIds.joinToString("-")
        chatClient.createChannel("messaging", channelId, memberIds, emptyMap()).enqueue { result ->
            if (result.isSuccess) {
                channelCid = "messaging:$channelId"
                // The cid is type, colon, id, matching the form that findChannel reads back.
                stateMutableLiveData.value = State.NavigateToChannel("messaging:$channelId")
            } else {
                // Wrapping the error in an Event lets an observer consume it only once.
                errorEventsMutableLiveData.value = LiveDataEvent(ErrorEvent.CreateChannelError)
            }
        }
    }
}

/**
 * Connects the view's query and click callbacks to this model, and renders only Result states.
 * Loading and the channel states are left to other observers.
 */
fun AddChannelViewModel.bindView(view: AddChannelView, lifecycleOwner: LifecycleOwner) {
    view.setQueryChangedListener(::setQuery)
    view.setUserClickListener(::onUserClick)
    state.observe(lifecycleOwner) { if (it is AddChannelViewModel.State.Result) view.showUsers(it.items) }
    membersLiveData.observe(lifecycleOwner, view::showMembers)
}
