/*
 * Success always carries data. Error always carries a message, which may be null, and may also
 * carry data. Loading carries neither.
 */
package com.example.dripjobchatandroid.data.model

/**
 * The state of a call to the app's backend: Loading while it runs, then Success with the answer or
 * Error with a message.
 */
sealed class NetworkResult<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : NetworkResult<T>(data)
    class Error<T>(message: String?, data: T? = null) : NetworkResult<T>(data, message)
    class Loading<T> : NetworkResult<T>()
}
