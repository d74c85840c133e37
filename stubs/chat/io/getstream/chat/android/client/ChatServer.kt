// Stand-in for the chat SDK's backend (the SDK can't be had here): the in-memory "server" that
// every ChatClient in the process shares. It keeps users, channels, messages, mutes and devices,
// hands out copies, and tells its listeners after every change.
package io.getstream.chat.android.client

import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.FilterObject
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.Mute
import io.getstream.chat.android.client.models.User
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

internal object ChatServer {
    private class ChannelRecord(
        val type: String,
        val id: String,
        val memberIds: List<String>,
        val extraData: Map<String, Any>,
        val createdAt: Date,
    )

    private val users = LinkedHashMap<String, User>()
    private val channels = LinkedHashMap<String, ChannelRecord>()
    private val messages = ArrayList<Message>()
    private val devices = HashMap<String, MutableList<Device>>()
    private val listeners = CopyOnWriteArrayList<() -> Unit>()
    private var lastTime = 0L

    /** Newest activity first: the last top-level message, or the creation time without one. */
    val channelOrder: Comparator<Channel> = compareByDescending { it.lastMessage?.createdAt ?: it.createdAt }

    fun subscribe(listener: () -> Unit): Boolean = listeners.add(listener)

    fun unsubscribe(listener: () -> Unit): Boolean = listeners.remove(listener)

    /** The current time, strictly increasing, so that the order of events is their time order. */
    fun now(): Date = synchronized(this) {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        Date(lastTime)
    }

    private fun <T> read(block: () -> T): T = synchronized(this, block)

    private fun <T> change(block: () -> T): T = synchronized(this, block).also { listeners.forEach { it() } }

    fun user(id: String): User? = read { users[id]?.let(::copyOf) }

    fun users(filter: FilterObject): List<User> = read { users.values.filter(filter::matches).map(::copyOf) }

    /** Adds or updates the user (name and image replaced, extra data merged) and marks it online. */
    fun connect(user: User): User = change {
        val old = users[user.id]
        val merged = User(
            id = user.id,
            name = user.name,
            image = user.image,
            extraData = (old?.extraData.orEmpty() + user.extraData).toMutableMap(),
            online = true,
            lastActive = old?.lastActive,
            mutes = old?.mutes.orEmpty(),
        )
        users[user.id] = merged
        copyOf(merged)
    }

    fun setOffline(userId: String) {
        change {
            users[userId]?.apply {
                online = false
                lastActive = now()
            }
        }
    }

    fun mute(userId: String, targetId: String): Mute? = change {
        users[userId]?.let { user ->
            val target = users[targetId] ?: User(id = targetId)
            Mute(user.copy(mutes = emptyList()), target.copy(mutes = emptyList())).also { mute ->
                user.mutes = user.mutes.filter { it.target.id != targetId } + mute
            }
        }
    }

    fun unmute(userId: String, targetId: String) {
        change { users[userId]?.apply { mutes = mutes.filter { it.target.id != targetId } } }
    }

    fun addDevice(userId: String, device: Device) {
        change {
            devices.getOrPut(userId) { mutableListOf() }.run {
                removeAll { it.token == device.token }
                add(device)
            }
        }
    }

    fun devices(userId: String): List<Device> = read { devices[userId].orEmpty().toList() }

    fun channel(cid: String): Channel? = read { channels[cid]?.let(::snapshot) }

    fun channels(filter: FilterObject): List<Channel> =
        read { channels.values.map(::snapshot).filter(filter::matches).sortedWith(channelOrder) }

    /** Returns the channel with that cid, creating it first if there is none. */
    fun createChannel(type: String, id: String, memberIds: List<String>, extraData: Map<String, Any>): Channel =
        change {
            snapshot(channels.getOrPut("$type:$id") { ChannelRecord(type, id, memberIds.distinct(), extraData.toMap(), now()) })
        }

    /** Removes the channel and its messages; null if there was no such channel. */
    fun deleteChannel(cid: String): Channel? = change {
        channels.remove(cid)?.let(::snapshot)?.also { messages.removeAll { it.cid == cid } }
    }

    fun message(id: String): Message? = read { messages.find { it.id == id }?.let(::copyOf) }

    /** The messages that match, oldest first. */
    fun messages(predicate: (Message) -> Boolean): List<Message> = read { messages.filter(predicate).map(::copyOf) }

    /** Stores a complete message; null if its channel doesn't exist or its id is taken. */
    fun addMessage(message: Message): Message? = change {
        if (message.cid !in channels || messages.any { it.id == message.id }) null
        else copyOf(message).also(messages::add).let(::copyOf)
    }

    fun updateText(messageId: String, text: String) {
        change { messages.find { it.id == messageId }?.text = text }
    }

    private fun copyOf(user: User): User = user.copy(extraData = user.extraData.toMutableMap())

    private fun copyOf(message: Message): Message = message.copy(
        user = users[message.user.id]?.let(::copyOf) ?: copyOf(message.user),
        attachments = message.attachments.mapTo(mutableListOf()) { it.copy() },
    )

    private fun snapshot(record: ChannelRecord): Channel {
        val cid = "${record.type}:${record.id}"
        return Channel(
            type = record.type,
            id = record.id,
            members = record.memberIds.map { users[it]?.let(::copyOf) ?: User(id = it) },
            extraData = record.extraData,
            createdAt = record.createdAt,
            lastMessage = messages.lastOrNull { it.cid == cid && it.parentId == null }?.let(::copyOf),
        )
    }
}
