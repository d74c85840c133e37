// Stand-in for the chat SDK's ChatLogLevel (the SDK can't be had here); the stand-in logs nothing.
package io.getstream.chat.android.client.logger

/**
 * The SDK also has DEBUG, WARN and ERROR.
 */
enum class ChatLogLevel { ALL, NOTHING }
