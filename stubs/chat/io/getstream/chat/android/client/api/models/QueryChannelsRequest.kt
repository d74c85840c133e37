// Stand-in for the chat SDK's QueryChannelsRequest (the SDK can't be had here): which channels
// queryChannels returns.
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.client.models.FilterObject

/**
 * Has no offset or sort, unlike the SDK's request.
 */
class QueryChannelsRequest(val filter: FilterObject, val limit: Int = 30)
