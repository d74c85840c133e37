// The host's part for push tokens: Robolectric has no Play services to issue one, so the token that
// they would have issued this device is put where Firebase Messaging keeps it (its Store, as its
// own saveToken writes it), and the app's getToken() then answers with it.
package com.google.firebase.messaging

import com.google.firebase.FirebaseApp

fun issuePushToken(token: String) {
    val context = FirebaseMessaging.getInstance().applicationContext
    FirebaseMessaging.clearStoreForTest()
    // Keyed by the default FirebaseApp's sender id, the sender the app's getToken() asks for.
    Store(context).saveToken("", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), token, Metadata(context).appVersionCode)
}
