// Stand-in for the chat SDK's NotificationConfig and PushDeviceGenerator (the SDK can't be had
// here): whether pushes show notifications; ChatClient.Builder.notifications takes it.
package io.getstream.chat.android.client.notifications.handler

/** A source of push devices, e.g. FirebasePushDeviceGenerator. */
interface PushDeviceGenerator

class NotificationConfig(
    val pushNotificationsEnabled: Boolean = true,
    val pushDeviceGenerators: List<PushDeviceGenerator> = emptyList(),
    val shouldShowNotificationOnPush: () -> Boolean = { true },
)
