// Stand-in helpers shared by the chat SDK's views and view models (the SDK can't be had here):
// view models follow the in-memory ChatServer; views are plain Android views built in code.
package io.getstream.chat.android.ui.common

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatServer
import io.getstream.chat.android.client.models.Message
import kotlin.math.roundToInt

/** Sets the value at once on the main thread, or posts it from any other thread. */
internal fun <T> MutableLiveData<T>.update(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

/** Runs [refresh] now and after every change on the ChatServer, until the view model is cleared. */
internal fun ViewModel.followServer(refresh: () -> Unit) {
    refresh()
    ChatServer.subscribe(refresh)
    addCloseable { ChatServer.unsubscribe(refresh) }
}

internal fun currentUserId(): String? = ChatClient.instanceOrNull()?.currentUser?.id

internal fun plural(count: Long, noun: String): String = "$count $noun" + if (count == 1L) "" else "s"

/** How the lists show a message: "Author: text", then the names of its attachments in brackets. */
internal fun Message.line(): String =
    "${user.name.ifBlank { user.id }}: $text" + attachments.joinToString("") { " [${it.name ?: it.type}]" }

/** The vertical list of rows inside a list view. */
internal fun ScrollView.addRows(): LinearLayout =
    LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also { addView(it) }

internal fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

internal fun Context.label(text: CharSequence, tag: Any): TextView = TextView(this).apply {
    this.text = text
    this.tag = tag
    setPadding(dp(12), dp(8), dp(12), dp(8))
}

internal fun Context.button(text: String, tag: Any, onClick: () -> Unit): Button = Button(this).apply {
    this.text = text
    this.tag = tag
    setOnClickListener { onClick() }
}
