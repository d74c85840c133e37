// Stand-in for the chat SDK's ChannelListViewModel and ChannelListViewModelBinding (the SDK can't
// be had here): the current user's channels that match the filter, kept up to date with the
// in-memory ChatServer.
package io.getstream.chat.android.ui.channel.list.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.FilterObject
import io.getstream.chat.android.ui.channel.list.ChannelListView
import io.getstream.chat.android.ui.common.currentUserId
import io.getstream.chat.android.ui.common.followServer
import io.getstream.chat.android.ui.common.update

/**
 * The SDK's view model pages through queried channels with a QuerySort and exposes loading and
 * empty states. This one keeps one full list, sorted in memory by a Comparator.
 */
class ChannelListViewModel(
    private val filter: FilterObject,
    private val sort: Comparator<Channel> = DEFAULT_SORT,
) : ViewModel() {
    private val _channels = MutableLiveData<List<Channel>>()
    val channels: LiveData<List<Channel>> = _channels

    init {
        followServer { _channels.update(query()) }
    }

    private fun query(): List<Channel> {
        val userId = currentUserId() ?: return emptyList()
        return ChatServer.channels(filter).filter { channel -> channel.members.any { it.id == userId } }.sortedWith(sort)
    }

    companion object {
        /** Newest activity first: the last message's time, or the creation time without one. */
        val DEFAULT_SORT: Comparator<Channel> = ChatServer.channelOrder
    }
}

object ChannelListViewModelBinding {
    fun bind(viewModel: ChannelListViewModel, view: ChannelListView, lifecycleOwner: LifecycleOwner) {
        viewModel.channels.observe(lifecycleOwner, view::showChannels)
    }
}
