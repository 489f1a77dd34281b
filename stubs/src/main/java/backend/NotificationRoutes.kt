/*
 * Replacement backend, notifications and interactions: the notifications a member receives (by type,
 * paged, read state, delete) and the interaction lists they come from (favorites, visits, likes and
 * matches, private-photo requests). Other areas' routes record a member's action through [favorite],
 * [visit], [like] or [photoRequest]; each creates the notification the other member sees and
 * announces it on that member's realtime notification channel.
 */
package backend

import java.util.concurrent.atomic.AtomicLong

object NotificationRoutes : Routes {
    /** One notification sent to member [to] about member [from]. */
    class Notification(val id: String, val to: Int, val from: Int, val type: String, val at: Long, var read: Boolean = false)

    /** One directed interaction: [from] favorited, visited or liked [to]. */
    class Interaction(val from: Int, val to: Int, var at: Long, var new: Boolean = true)

    private val notifications = mutableListOf<Notification>()
    private val favorites = mutableListOf<Interaction>()
    private val visits = mutableListOf<Interaction>()
    private val likes = mutableListOf<Interaction>()
    private val matches = mutableListOf<Interaction>()
    private val ids = AtomicLong()

    fun notify(to: Int, from: Int, type: String) {
        notifications += Notification("n${ids.incrementAndGet()}", to, from, type, System.currentTimeMillis())
        ChatRoutes.counterChanged(to, type)
    }

    fun favorite(from: Int, to: Int) {
        if (favorites.none { it.from == from && it.to == to }) {
            favorites += Interaction(from, to, System.currentTimeMillis())
            notify(to, from, "FAVORITE")
        }
    }

    fun unfavorite(from: Int, to: Int) {
        favorites.removeAll { it.from == from && it.to == to }
    }

    /** A repeated visit moves the visit to the top and adds one more notification. */
    fun visit(from: Int, to: Int) {
        if (from == to) return
        visits.removeAll { it.from == from && it.to == to }
        visits += Interaction(from, to, System.currentTimeMillis())
        notify(to, from, "VISITS")
    }

    /** A like asks for a match; when the other member liked back first, both are matched. */
    fun like(from: Int, to: Int) {
        if (matched(from, to) || likes.any { it.from == from && it.to == to }) return
        val back = likes.firstOrNull { it.from == to && it.to == from }
        if (back == null) {
            likes += Interaction(from, to, System.currentTimeMillis())
            notify(to, from, "FRIEND_REQUEST")
        } else {
            likes -= back
            matches += Interaction(from, to, System.currentTimeMillis())
            notify(to, from, "FRIEND_REQUEST_ACCEPTED")
            notify(from, to, "FRIEND_REQUEST_ACCEPTED")
        }
    }

    fun photoRequest(from: Int, to: Int) = notify(to, from, "PRIVATE_PHOTO_REQUESTED")

    fun photoGrant(from: Int, to: Int) = notify(to, from, "PRIVATE_PHOTO_ACCEPTED")

    fun favorited(from: Int, to: Int) = favorites.any { it.from == from && it.to == to }

    fun liked(from: Int, to: Int) = likes.any { it.from == from && it.to == to }

    fun matched(a: Int, b: Int) = matches.any { (it.from == a && it.to == b) || (it.from == b && it.to == a) }

    /** Unread notifications of [member], of one wire type or of all. */
    fun unread(member: Int, type: String? = null) =
        notifications.count { it.to == member && !it.read && (type == null || it.type == type) }

    override fun register(b: Backend) {
        b.get("notifications") { call ->
            val user = call.user()
            val types = call.query["types[]"].orEmpty() + listOfNotNull(call.query("type"))
            val mine = notifications.filter { it.to == user.id && (types.isEmpty() || it.type in types) }
            // One item per member and type; the newest notification of the group stands for it.
            val groups = mine.groupBy { it.from to it.type }.values.sortedByDescending { g -> g.maxOf { it.at } }
            page(call, groups, "current_items") { group ->
                val newest = group.maxBy { it.at }
                profile(newest.from) + mapOf(
                    "id" to newest.id,
                    "related_user_id" to newest.from,
                    "notification_type" to newest.type,
                    "status" to if (group.any { !it.read }) "unread" else "read",
                    "time_ago" to timeAgo(newest.at),
                    "gender" to notificationGender(newest.from),
                    "count_unread" to group.count { !it.read }.toString(),
                    "related_ids" to group.map { it.id },
                )
            }.let { Reply.ok(it) }
        }
        b.put("notifications") { call ->
            val user = call.user()
            val related = call.form["related_ids[]"].orEmpty()
            if (related.isEmpty()) throw HttpError(422, "related_ids is required")
            notifications.filter { it.to == user.id && it.id in related }.forEach { it.read = true }
            Reply.ok(null)
        }
        b.put("notifications-bulk-update-status") { call ->
            val user = call.user()
            val type = call.form("type") ?: throw HttpError(422, "type is required")
            notifications.filter { it.to == user.id && it.type == type }.forEach { it.read = true }
            Reply.ok(null)
        }
        b.delete("notifications") { call ->
            val user = call.user()
            val related = call.form["related_ids[]"].orEmpty()
            if (related.isEmpty()) throw HttpError(422, "related_ids is required")
            notifications.removeAll { it.to == user.id && it.id in related }
            Reply.ok(null)
        }
        b.get("friends-light") { call ->
            val user = call.user()
            val mine = matches.filter { it.from == user.id || it.to == user.id }.sortedByDescending { it.at }
            val list = page(call, mine, "current_items") { interaction(it, if (it.from == user.id) it.to else it.from) }
            Reply.ok(mapOf("friends_list" to list))
        }
        b.delete("friends") { call ->
            val user = call.user()
            val other = call.form("id")?.toIntOrNull() ?: throw HttpError(422, "id is required")
            if (!matches.removeAll { (it.from == user.id && it.to == other) || (it.from == other && it.to == user.id) }) {
                throw HttpError(404, "Not a match")
            }
            Reply.ok(null)
        }
        b.get("favorites") { call ->
            val user = call.user()
            val mine = favorites.filter { it.from == user.id }.sortedByDescending { it.at }
            Reply.ok(mapOf("favorites" to page(call, mine, "current_items") { interaction(it, it.to) }))
                .also { mine.forEach { it.new = false } }
        }
        b.get("visits") { call ->
            val user = call.user()
            val mine = visits.filter { it.from == user.id }.sortedByDescending { it.at }
            Reply.ok(mapOf("visits" to page(call, mine, "current_items") { interaction(it, it.to) }))
                .also { mine.forEach { it.new = false } }
        }
    }

    override fun reset() {
        listOf(favorites, visits, likes, matches).forEach { it.clear() }
        notifications.clear()
    }


    /** One page of [items] (`page`, `per_page` from the query), with the page fields the app reads. */
    private fun <T> page(call: Call, items: List<T>, key: String, map: (T) -> Map<String, Any?>): Map<String, Any?> {
        val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val perPage = call.query("per_page")?.toIntOrNull()?.coerceAtLeast(1) ?: 50
        return mapOf(
            "current_page_number" to page,
            "page_count" to (items.size + perPage - 1) / perPage,
            key to items.drop((page - 1) * perPage).take(perPage).map(map),
        )
    }

    private fun profile(id: Int): Map<String, Any?> {
        val member = Backend.state.member(id)
        return mapOf(
            "user_id" to id,
            "username" to member?.username.orEmpty(),
            "profile_photo" to (member?.fields?.get("profile_photo") ?: ""),
        )
    }

    private fun interaction(interaction: Interaction, other: Int): Map<String, Any?> {
        val fields = Backend.state.member(other)?.fields.orEmpty()
        return profile(other) + mapOf(
            "full_location" to (fields["full_location"] ?: ""),
            "gender" to (fields["gender"] ?: "C"),
            "age" to (fields["age"] ?: 18),
            "time_ago" to timeAgo(interaction.at),
            "is_new" to interaction.new,
        )
    }

    private fun notificationGender(id: Int) = when (Backend.state.member(id)?.fields?.get("gender")) {
        "F" -> "Female"
        "M" -> "Male"
        "C" -> "Couple"
        else -> "Trans"
    }

    private fun timeAgo(at: Long): String {
        val minutes = (System.currentTimeMillis() - at) / 60_000
        return when {
            minutes < 1 -> "just now"
            minutes < 60 -> "$minutes min ago"
            minutes < 24 * 60 -> "${minutes / 60} h ago"
            else -> "${minutes / (24 * 60)} d ago"
        }
    }
}
