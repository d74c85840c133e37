/*
 * Forwards every broadcast it receives, whatever its action, to the listener with the context's
 * uiMode masked to its night bits. The value passed is therefore one of the UI_MODE_NIGHT_*
 * constants.
 */
package com.example.dripjobchatandroid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration

/**
 * Receives CONFIGURATION_CHANGED and tells the listener the current night mode bits.
 */
class ThemeChangeReceiver(private val listener: OnThemeChangedListener) : BroadcastReceiver() {

    interface OnThemeChangedListener {
        fun onThemeChanged(currentNightMode: Int)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onThemeChanged(context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
