// Stand-in for the chat SDK's QueryUsersRequest (the SDK can't be had here): which users
// queryUsers returns, in the server's order.
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.client.models.FilterObject

/**
 * Has no sort, unlike the SDK's request.
 */
class QueryUsersRequest(val filter: FilterObject, val offset: Int = 0, val limit: Int = 30)
