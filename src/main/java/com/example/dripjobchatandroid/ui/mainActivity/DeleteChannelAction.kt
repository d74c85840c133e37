/*
 * Deletes a Stream chat channel by its type and id, then shows a toast reporting success or
 * failure, and logs the error message on failure.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import android.util.Log
import android.widget.Toast

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Channel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteChannelAction(
    private val channel: Channel,
    private val activity: MainActivity
) {
   suspend fun run() {
        // await suspends until the delete call completes, so this must run inside a coroutine.
        val result =
            ChatClient.instance().deleteChannel(channel.type, channel.id).await()
        if (result.isSuccess) {
            // Toasts need the main thread, hence the switch in both branches.
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, "Channel deleted", Toast.LENGTH_SHORT).show()
            }
        } else {
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, "Unable to delete channel", Toast.LENGTH_SHORT)
                    .show()
                Log.d("TAG", result.error().message.toString())
            }
        }

    }
}
