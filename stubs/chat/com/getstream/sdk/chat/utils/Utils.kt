// Stand-in for the chat SDK's Utils (the SDK can't be had here).
package com.getstream.sdk.chat.utils

import android.view.View
import android.view.inputmethod.InputMethodManager

object Utils {
    fun hideSoftKeyboard(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}
