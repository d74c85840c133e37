// Stand-in for the chat SDK's offline plugin factory (the SDK can't be had here): ChatClient.Builder
// keeps it; it changes nothing.
package io.getstream.chat.android.offline.plugin.factory

import android.content.Context
import io.getstream.chat.android.offline.plugin.configuration.Config

/**
 * This only holds its arguments, while the SDK's factory creates the offline plugin.
 */
class StreamOfflinePluginFactory(val config: Config, val appContext: Context)
