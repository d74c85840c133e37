// Stand-in for the chat SDK's ChatClient (the SDK can't be had here): a client of the in-memory
// ChatServer. build() makes the newest client the process-wide instance(); the current user is
// this client's own, and every call works on the shared server.
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.api.models.QueryUsersRequest
import io.getstream.chat.android.client.call.Call
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.notifications.handler.NotificationHandler
import io.getstream.chat.android.client.utils.Result
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory

class ChatClient private constructor(
    val plugins: List<StreamOfflinePluginFactory>,
    val logLevel: ChatLogLevel,
    internal val notificationConfig: NotificationConfig,
    internal val notificationHandler: NotificationHandler?,
) {
    @Volatile
    private var userId: String? = null

    /** The connected user as the server knows it now (mutes, online state), or null. */
    val currentUser: User?
        get() = userId?.let(ChatServer::user)

    @JvmName("currentUserOrNull")
    fun getCurrentUser(): User? = currentUser

    /** Connects [user] (replacing any user connected before); fails for a blank token or id. */
    fun connectUser(user: User, token: String): Call<User> = Call {
        when {
            token.isBlank() -> Result.error("Can't connect user '${user.id}': the token is blank")
            user.id.isBlank() -> Result.error("Can't connect a user without an id")
            else -> {
                // Connecting a second user sets the previous one offline and replaces it, whereas
                // the SDK's connectUser fails while another user is still connected.
                userId?.takeIf { it != user.id }?.let(ChatServer::setOffline)
                userId = user.id
                Result.success(ChatServer.connect(user))
            }
        }
    }

    /** Marks the user offline and forgets it; nothing is stored locally, so [flush] changes nothing. */
    fun disconnect(flush: Boolean): Call<Unit> = Call {
        val id = userId
        userId = null
        id?.let(ChatServer::setOffline)
        Result.success(Unit)
    }

    /** Marks the user offline; it stays this client's current user. */
    fun disconnectSocket() {
        userId?.let(ChatServer::setOffline)
    }

    fun addDevice(device: Device): Call<Unit> = withUser {
        ChatServer.addDevice(it.id, device)
        Result.success(Unit)
    }

    fun getDevices(): Call<List<Device>> = withUser { Result.success(ChatServer.devices(it.id)) }

    fun channel(cid: String): ChannelClient = ChannelClient(cid, this)

    fun queryChannels(request: QueryChannelsRequest): Call<List<Channel>> =
        Call { Result.success(ChatServer.channels(request.filter).take(request.limit)) }

    fun queryUsers(request: QueryUsersRequest): Call<List<User>> =
        Call { Result.success(ChatServer.users(request.filter).drop(request.offset).take(request.limit)) }

    /** Returns the channel "channelType:channelId", creating it first if there is none. */
    fun createChannel(
        channelType: String,
        channelId: String,
        memberIds: List<String>,
        extraData: Map<String, Any>,
    ): Call<Channel> = Call {
        if (channelType.isBlank() || channelId.isBlank()) Result.error("A channel needs a type and an id")
        else Result.success(ChatServer.createChannel(channelType, channelId, memberIds, extraData))
    }

    fun deleteChannel(channelType: String, channelId: String): Call<Channel> = Call {
        ChatServer.deleteChannel("$channelType:$channelId")?.let { Result.success(it) }
            ?: Result.error("Channel '$channelType:$channelId' doesn't exist")
    }

    fun getMessage(messageId: String): Call<Message> = Call {
        ChatServer.message(messageId)?.let { Result.success(it) } ?: Result.error("Message '$messageId' doesn't exist")
    }

    private fun <T : Any> withUser(work: (User) -> Result<T>): Call<T> =
        Call { currentUser?.let(work) ?: Result.error("No user is connected") }

    /** [apiKey] and [appContext] are taken as the SDK takes them; there is no server to send the key to. */
    class Builder(
        apiKey: String,
        appContext: Context,
    ) {
        private val plugins = mutableListOf<StreamOfflinePluginFactory>()
        private var logLevel = ChatLogLevel.NOTHING
        private var notifications: Pair<NotificationConfig, NotificationHandler>? = null

        /** Kept on the client; the stand-in keeps everything in memory anyway. */
        fun withPlugin(factory: StreamOfflinePluginFactory): Builder = apply { plugins += factory }

        /** Kept on the client; the stand-in logs nothing. */
        fun logLevel(level: ChatLogLevel): Builder = apply { logLevel = level }

        fun notifications(config: NotificationConfig, handler: NotificationHandler): Builder =
            apply { notifications = config to handler }

        /**
         * Builds the client and makes it [instance]. Without [notifications] it keeps the config and
         * handler of the client built before it (the app hands them over once, in its Application).
         */
        fun build(): ChatClient {
            val previous = current
            return ChatClient(
                plugins.toList(),
                logLevel,
                notifications?.first ?: previous?.notificationConfig ?: NotificationConfig(),
                notifications?.second ?: previous?.notificationHandler,
            ).also { current = it }
        }
    }

    companion object {
        @Volatile
        private var current: ChatClient? = null

        fun instance(): ChatClient =
            current ?: throw IllegalStateException("ChatClient.Builder(...).build() must be called before ChatClient.instance()")

        internal fun instanceOrNull(): ChatClient? = current
    }
}
