/*
 * Replacement backend, notifications: the notifications a member receives (by type, paged, read
 * state, bulk status, delete) and the user's matches (friends-light, friends DELETE). The routes where
 * a member acts (a visit, favorite, like or private-photo request) call [NotificationRoutes.notify],
 * which creates the notification the other member sees.
 */
package backend

import java.util.concurrent.atomic.AtomicLong

object NotificationRoutes : Routes {
    /** One notification sent to member [to] about member [from], of a wire type (`VISITS`, `FAVORITE`...). */
    class Notification(val id: String, val to: Int, val from: Int, val type: String, val at: Long, var read: Boolean = false)

    private val notifications = mutableListOf<Notification>()
    private val ids = AtomicLong()

    fun notify(to: Int, from: Int, type: String) {
        if (to != from) notifications += Notification("n${ids.incrementAndGet()}", to, from, type, System.currentTimeMillis())
    }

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
            envelope(page(call, groups) { group ->
                val newest = group.maxBy { it.at }
                val member = Backend.state.member(newest.from)
                mapOf(
                    "id" to newest.id,
                    "user_id" to newest.from,
                    "related_user_id" to newest.from,
                    "username" to member?.username.orEmpty(),
                    "profile_photo" to (member?.fields?.get("profile_photo") ?: ""),
                    "notification_type" to newest.type,
                    "status" to if (group.any { !it.read }) "unread" else "read",
                    "time_ago" to timeAgo(newest.at),
                    "gender" to notificationGender(member),
                    "count_unread" to group.count { !it.read }.toString(),
                    "related_ids" to group.map { it.id },
                )
            })
        }
        b.put("notifications") { call ->
            val user = call.user()
            val related = relatedIds(call)
            notifications.filter { it.to == user.id && it.id in related }.forEach { it.read = true }
            envelope(null)
        }
        b.put("notifications-bulk-update-status") { call ->
            val user = call.user()
            val type = call.form("type") ?: throw HttpError(422, "type is required")
            notifications.filter { it.to == user.id && it.type == type }.forEach { it.read = true }
            envelope(null)
        }
        b.delete("notifications") { call ->
            val user = call.user()
            val related = relatedIds(call)
            notifications.removeAll { it.to == user.id && it.id in related }
            envelope(null)
        }
    }

    override fun reset() {
        notifications.clear()
    }

    private fun relatedIds(call: Call) =
        call.form["related_ids[]"].orEmpty().ifEmpty { throw HttpError(422, "related_ids is required") }

    private fun envelope(response: Any?) = Reply.json(mapOf("code" to 200, "message" to "OK", "response" to response))

    /** One page of [items] (`page`, `per_page` from the query), with the page fields the app reads. */
    private fun <T> page(call: Call, items: List<T>, map: (T) -> Map<String, Any?>): Map<String, Any?> {
        val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val perPage = call.query("per_page")?.toIntOrNull()?.coerceAtLeast(1) ?: 50
        return mapOf(
            "current_page_number" to page,
            "page_count" to (items.size + perPage - 1) / perPage,
            "current_items" to items.drop((page - 1) * perPage).take(perPage).map(map),
        )
    }

    /** The notifications' gender names, from a member's seed gender. */
    private fun notificationGender(member: Member?) = when (member?.fields?.get("gender")) {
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
