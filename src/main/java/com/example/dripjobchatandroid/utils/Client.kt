/*
 * Holds one ChatClient reference for the whole process; it is null until something sets it.
 * @JvmField exposes it to Java as a plain static field.
 */
package com.example.dripjobchatandroid.utils

import io.getstream.chat.android.client.ChatClient

/**
 * The chat client last built for the signed-in user. Written as `Client.client = x` by the
 * splash screen and the application, and through setClient by the login screen.
 */
object Client {
    @JvmField
    var client: ChatClient? = null

    fun setClient(client: ChatClient) {
        this.client = client
    }
}
