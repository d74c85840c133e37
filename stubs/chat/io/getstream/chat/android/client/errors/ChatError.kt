// Stand-in for the chat SDK's ChatError (the SDK can't be had here): why a call failed.
package io.getstream.chat.android.client.errors

/**
 * Holds no cause, unlike the SDK's ChatError.
 */
class ChatError(val message: String?) {
    override fun toString(): String = "ChatError(message=$message)"
}
