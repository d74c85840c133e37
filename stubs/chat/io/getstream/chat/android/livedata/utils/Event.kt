// Stand-in for the chat SDK's livedata Event and EventObserver (the SDK can't be had here): a
// LiveData value that is handled once.
package io.getstream.chat.android.livedata.utils

import androidx.lifecycle.Observer

/**
 * Lacks the SDK's peekContent, so content is readable only once.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    /** The content the first time; null afterwards. */
    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
