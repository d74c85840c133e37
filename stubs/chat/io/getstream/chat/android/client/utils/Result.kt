// Stand-in for the chat SDK's Result (the SDK can't be had here): either the data a call
// produced or the ChatError it failed with.
package io.getstream.chat.android.client.utils

import io.getstream.chat.android.client.errors.ChatError

class Result<T : Any> private constructor(private val data: T?, private val error: ChatError?) {
    val isSuccess: Boolean
        get() = data != null

    fun data(): T = data ?: throw IllegalStateException("The call failed: $error")

    fun error(): ChatError = error ?: throw IllegalStateException("The call succeeded: it has no error")

    internal companion object {
        fun <T : Any> success(data: T): Result<T> = Result(data, null)

        fun <T : Any> error(message: String): Result<T> = Result(null, ChatError(message))
    }
}
