// Stand-in for the chat SDK's MessageListViewModelFactory (the SDK can't be had here): makes the
// list, input and header view models of one channel.
package io.getstream.chat.android.ui.message.list.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.getstream.sdk.chat.viewmodel.MessageInputViewModel
import com.getstream.sdk.chat.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.ui.message.list.header.viewmodel.MessageListHeaderViewModel

class MessageListViewModelFactory(private val cid: String, private val messageId: String? = null) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
        when (modelClass) {
            MessageListViewModel::class.java -> MessageListViewModel(cid, messageId)
            MessageInputViewModel::class.java -> MessageInputViewModel(cid)
            MessageListHeaderViewModel::class.java -> MessageListHeaderViewModel(cid)
            else -> throw IllegalArgumentException("MessageListViewModelFactory can't make ${modelClass.name}")
        },
    )!!
}
