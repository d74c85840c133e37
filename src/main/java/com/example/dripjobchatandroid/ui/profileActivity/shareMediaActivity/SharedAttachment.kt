package com.example.dripjobchatandroid.ui.profileActivity.shareMediaActivity

import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.Message
import java.util.Date

sealed class SharedAttachment {

    data class DateDivider(val date: Date) : SharedAttachment()
    data class AttachmentItem(
        val message: Message, val createdAt: Date, val attachment: Attachment,
    ) : SharedAttachment()

    /**
     * Dividers are keyed by Date.toString(), so two dividers with the same date text share an id;
     * items are keyed as message id, "-", attachment name, e.g. "m1-photo.jpg".
     */
    val id: String
        get() = when (this) {
            is DateDivider -> date.toString()
            is AttachmentItem -> message.id + "-" + attachment.name
        }
}
