// Stand-in for the chat SDK's Filters and FilterObject (the SDK can't be had here): conditions on
// the fields of channels (type, id, cid, members, else extraData) and users (id, name, else
// extraData). A list field (members) matches when any of its values does.
package io.getstream.chat.android.client.models

class FilterObject internal constructor(internal val test: ((field: String) -> Any?) -> Boolean) {
    internal fun matches(channel: Channel): Boolean = test { field ->
        when (field) {
            "type" -> channel.type
            "id" -> channel.id
            "cid" -> channel.cid
            "members" -> channel.members.map(User::id)
            else -> channel.extraData[field]
        }
    }

    internal fun matches(user: User): Boolean = test { field ->
        when (field) {
            "id" -> user.id
            "name" -> user.name
            else -> user.extraData[field]
        }
    }
}

object Filters {
    fun and(vararg filters: FilterObject) = FilterObject { field -> filters.all { it.test(field) } }

    fun eq(fieldName: String, value: Any) = FilterObject { field -> valuesOf(field(fieldName)).any { it == value } }

    fun ne(fieldName: String, value: Any) = FilterObject { field -> valuesOf(field(fieldName)).none { it == value } }

    fun `in`(fieldName: String, values: List<Any>) =
        FilterObject { field -> valuesOf(field(fieldName)).any { it in values } }

    /** The field's value, or any word of it, starts with [text] (ignoring case). */
    fun autocomplete(fieldName: String, text: String) = FilterObject { field ->
        valuesOf(field(fieldName)).any { value ->
            val whole = value.toString()
            (listOf(whole) + whole.split(Regex("\\s+"))).any { it.startsWith(text, ignoreCase = true) }
        }
    }

    private fun valuesOf(value: Any?): List<Any> = (if (value is Collection<*>) value else listOf(value)).filterNotNull()
}
