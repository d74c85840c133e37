// Stand-in for the chat SDK's Device and PushProvider models (the SDK can't be had here): a push
// token registered for a user.
package io.getstream.chat.android.client.models

data class Device(val token: String, val pushProvider: PushProvider, val providerName: String? = null)

/**
 * The SDK's PushProvider has more values than FIREBASE.
 */
enum class PushProvider { FIREBASE }
