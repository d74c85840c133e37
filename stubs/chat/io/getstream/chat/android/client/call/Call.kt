// Stand-in for the chat SDK's Call (the SDK can't be had here): a request to the in-memory
// ChatServer, run when it is executed, awaited or enqueued.
package io.getstream.chat.android.client.call

import android.os.Handler
import android.os.Looper
import io.getstream.chat.android.client.utils.Result

class Call<T : Any> internal constructor(private val work: () -> Result<T>) {
    /** Runs the request on the caller's thread and returns its result. */
    fun execute(): Result<T> = work()

    /** Runs the request at once (the server is in memory) and returns its result. */
    suspend fun await(): Result<T> = work()

    /** Runs the request and hands its result to [callback] on the main thread. */
    fun enqueue(callback: (Result<T>) -> Unit = {}) {
        // Blocks the caller while the work runs, unlike the SDK's enqueue, which runs it
        // elsewhere.
        val result = work()
        Handler(Looper.getMainLooper()).post { callback(result) }
    }
}

/** The SDK's imported form of [Call.await]. */
suspend fun <T : Any> Call<T>.await(): Result<T> = await()
