// Stand-in for the chat SDK's ChannelListViewModelFactory (the SDK can't be had here).
package io.getstream.chat.android.ui.channel.list.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.FilterObject
import io.getstream.chat.android.ui.channel.list.viewmodel.ChannelListViewModel

class ChannelListViewModelFactory(
    private val filter: FilterObject,
    private val sort: Comparator<Channel> = ChannelListViewModel.DEFAULT_SORT,
) : ViewModelProvider.Factory {
    /**
     * A class other than ChannelListViewModel fails the cast with ClassCastException, while the
     * SDK's factory rejects it with IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(ChannelListViewModel(filter, sort))!!
}
