// Stand-in for the chat SDK's offline-plugin Config (the SDK can't be had here): kept as given;
// the in-memory stand-in has nothing to sync or persist.
package io.getstream.chat.android.offline.plugin.configuration

import io.getstream.chat.android.offline.model.message.attachments.UploadAttachmentsNetworkType

/**
 * Every argument is required here, while the SDK's Config gives each one a default.
 */
class Config(
    val backgroundSyncEnabled: Boolean,
    val userPresence: Boolean,
    val persistenceEnabled: Boolean,
    val uploadAttachmentsNetworkType: UploadAttachmentsNetworkType,
)
