// Stand-in for the chat SDK's SearchViewModel and SearchViewModelBinding (the SDK can't be had
// here): the messages of the current user's channels whose text contains the query (ignoring
// case), newest first, kept up to date with the in-memory ChatServer.
package io.getstream.chat.android.ui.search.list.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.common.currentUserId
import io.getstream.chat.android.ui.common.followServer
import io.getstream.chat.android.ui.common.update
import io.getstream.chat.android.ui.search.list.SearchResultListView

class SearchViewModel : ViewModel() {
    @Volatile
    private var query = ""
    private val _results = MutableLiveData<List<Message>>()
    val results: LiveData<List<Message>> = _results
    private val refresh = { _results.update(search()) }

    init {
        followServer(refresh)
    }

    fun setQuery(query: String) {
        this.query = query.trim()
        refresh()
    }

    private fun search(): List<Message> {
        val query = query
        val userId = currentUserId()
        if (query.isEmpty() || userId == null) return emptyList()
        val cids = ChatServer.channels(Filters.eq("members", userId)).map { it.cid }.toSet()
        // Matches are found in memory and refreshed on every ChatServer change, while the SDK's
        // view model sends a paginated search request for each query.
        return ChatServer.messages { it.cid in cids && it.text.contains(query, ignoreCase = true) }.asReversed()
    }
}

object SearchViewModelBinding {
    fun bind(viewModel: SearchViewModel, view: SearchResultListView, lifecycleOwner: LifecycleOwner) {
        viewModel.results.observe(lifecycleOwner, view::showMessages)
    }
}
