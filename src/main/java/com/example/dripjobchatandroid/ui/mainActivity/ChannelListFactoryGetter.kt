/*
 * Wraps a Stream ChannelListViewModelFactory as a zero-argument function, so it can serve wherever
 * a factory producer lambda is expected.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import androidx.lifecycle.ViewModelProvider

import io.getstream.chat.android.ui.channel.list.viewmodel.factory.ChannelListViewModelFactory

internal class ChannelListFactoryGetter(private val viewModelFactory: ChannelListViewModelFactory) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = viewModelFactory
}
