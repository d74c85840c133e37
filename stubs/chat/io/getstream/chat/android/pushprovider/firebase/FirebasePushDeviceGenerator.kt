// Stand-in for the chat SDK's FirebasePushDeviceGenerator (the SDK can't be had here): names the
// Firebase push provider in a NotificationConfig.
package io.getstream.chat.android.pushprovider.firebase

import io.getstream.chat.android.client.notifications.handler.PushDeviceGenerator

/**
 * Unlike the SDK's generator, this never fetches a Firebase token or generates a device.
 */
class FirebasePushDeviceGenerator(val providerName: String? = null) : PushDeviceGenerator
