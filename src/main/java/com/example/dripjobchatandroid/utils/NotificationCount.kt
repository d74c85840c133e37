/*
 * A mutable Int shared by the whole process; it starts at zero.
 */
package com.example.dripjobchatandroid.utils

/**
 * Launches counted by the splash screen and consumed by MainActivity: a notification launch opens
 * its message only when the count is back at zero.
 */
object NotificationCount {
    var notificationCount = 0
}
