/*
 * Models the rows of a shared-media list: each attachment row carries its message and creation
 * time, and a day divider precedes each day's group. toSharedAttachments builds the list and uses
 * startOfDay to bucket items by calendar day. Messages without a creation time are dated at the
 * epoch, so they sort last.
 */
package com.example.dripjobchatandroid.ui.profileActivity.shareMediaActivity

import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.Message
import java.util.Calendar
import java.util.Date

sealed class SharedAttachment {

    data class DateDivider(val date: Date) : SharedAttachment()
    data class AttachmentItem(
        val message: Message, val createdAt: Date, val attachment: Attachment,
    ) : SharedAttachment()

    /**
     * Divider ids come from the day's date text, and item ids come from the message id plus the
     * attachment name.
     */
    val id: String
        get() = when (this) {
            is DateDivider -> date.toString()
            is AttachmentItem -> message.id + "-" + attachment.name
        }
}

/**
 * The attachments of the given types in these messages, newest first, under a divider for each
 * day.
 */
fun List<Message>.toSharedAttachments(types: List<String>): List<SharedAttachment> =
    flatMap { message ->
        message.attachments.filter { it.type in types }
            .map { SharedAttachment.AttachmentItem(message, message.createdAt ?: Date(0), it) }
    }
        .sortedByDescending { it.createdAt }
        .groupBy { it.createdAt.startOfDay() }
        .flatMap { (day, items) -> listOf(SharedAttachment.DateDivider(day)) + items }

/**
 * Uses the device's default time zone, so 14:35:10.250 local time becomes 00:00:00.000 of that
 * same local day.
 */
private fun Date.startOfDay(): Date = Calendar.getInstance().also {
    it.time = this
    it.set(Calendar.HOUR_OF_DAY, 0)
    it.set(Calendar.MINUTE, 0)
    it.set(Calendar.SECOND, 0)
    it.set(Calendar.MILLISECOND, 0)
}.time
