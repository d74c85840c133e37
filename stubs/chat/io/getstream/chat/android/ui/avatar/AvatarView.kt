// Stand-in for the chat SDK's AvatarView (the SDK can't be had here): a round badge with the
// user's initials.
package io.getstream.chat.android.ui.avatar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import io.getstream.chat.android.client.models.User

/**
 * Unlike the SDK's AvatarView, this never loads the user's image or shows online status, only
 * initials on gray.
 */
class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTypeface(typeface, Typeface.BOLD)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.GRAY)
        }
    }

    /** Shows the initials of the first two words of the user's name (of its id without a name). */
    fun setUserData(user: User) {
        text = user.name.ifBlank { user.id }.split(' ').filter(String::isNotBlank).take(2)
            .joinToString("") { it.first().uppercase() }
    }
}
