// Stand-in for the chat SDK's UploadAttachmentsNetworkType (the SDK can't be had here): kept in
// the offline Config; nothing is uploaded here.
package io.getstream.chat.android.offline.model.message.attachments

/**
 * Only NOT_ROAMING exists here; the SDK's enum also has CONNECTED, UNMETERED and NOT_METERED.
 */
enum class UploadAttachmentsNetworkType { NOT_ROAMING }
