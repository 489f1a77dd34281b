package backend

/**
 * A member's profile and what the user does to it: visit, favorite, like (mutual likes make a
 * match), block (hidden members) and unblock, report. Blocks are kept per user and read by
 * [SearchRoutes], which leaves blocked members out; favorites and visits show in both members' lists.
 */
object ProfileRoutes : Routes {
    /** Blocked member ids, by the id of the user who blocked them. */
    val blocked = mutableMapOf<Int, MutableSet<Int>>()

    /** One stored report. */
    class Report(val reporterId: Int, val userId: Int, val message: String)

    val reports = mutableListOf<Report>()

    /** Favorited member ids, by the id of the user who favorited them. */
    val favorites = mutableMapOf<Int, MutableSet<Int>>()

    /** Liked member ids, by the id of the user who liked them. */
    val likes = mutableMapOf<Int, MutableSet<Int>>()

    /** Visits as (visitor id, visited id), oldest first. */
    val visits = mutableListOf<Pair<Int, Int>>()

    override fun register(b: Backend) {
        b.get("profile-show") { call ->
            val user = call.user()
            val member = call.query("url_part")?.let { Backend.state.member(it) } ?: throw HttpError(404, "No such member")
            // The neighbours are the members before and after this one in the user's search results.
            val results = if (call.query("show_next_prev") == "1") SearchRoutes.results(user) else emptyList()
            val at = results.indexOfFirst { it.id == member.id }
            val neighbour = { i: Int -> if (at < 0) null else results.getOrNull(i)?.let { shown(user, it) } }
            envelope(
                mapOf(
                    "profile" to shown(user, member),
                    "previous_profile" to neighbour(at - 1),
                    "next_profile" to neighbour(at + 1),
                    "profile_blocked" to (member.id in blocked[user.id].orEmpty()),
                ),
            )
        }
        b.post("visits") { call ->
            val user = call.user()
            val member = call.form("username")?.let { Backend.state.member(it) } ?: throw HttpError(404, "No such member")
            if (member.id != user.id) visits += user.id to member.id
            envelope(null)
        }
        b.get("visits-light") { call ->
            val user = call.user()
            val visitors = visits.filter { it.second == user.id }.map { it.first }.reversed().distinct()
            envelope(mapOf("visits" to interactions(call, visitors)))
        }
        b.post("favorites") { call ->
            favorites.getOrPut(call.user().id) { mutableSetOf() } += memberArg(call).id
            envelope(null)
        }
        b.delete("favorites") { call ->
            favorites[call.user().id]?.remove(memberArg(call).id)
            envelope(null)
        }
        b.get("favorites-light") { call ->
            val user = call.user()
            envelope(mapOf("favorites" to interactions(call, favorites[user.id].orEmpty().toList())))
        }
        b.post("friends") { call ->
            val user = call.user()
            val member = memberArg(call)
            likes.getOrPut(user.id) { mutableSetOf() } += member.id
            envelope(mapOf("friend_request" to mapOf("status" to matchStatus(user, member))))
        }
        b.get("hidden-members") { call ->
            val user = call.user()
            val members = blocked[user.id].orEmpty().mapNotNull { Backend.state.member(it) }.map { profile(it) }
            envelope(mapOf("hidden_members" to mapOf("current_items" to members)))
        }
        b.post("hidden-members") { call ->
            val user = call.user()
            val member = memberArg(call)
            if (member.id == user.id) throw HttpError(422, "You can't block yourself")
            blocked.getOrPut(user.id) { mutableSetOf() } += member.id
            envelope(null)
        }
        b.delete("hidden-members") { call ->
            val user = call.user()
            blocked[user.id]?.remove(memberArg(call).id)
            envelope(null)
        }
        b.post("report") { call ->
            val user = call.user()
            val memberId = call.form("user_id")?.toIntOrNull() ?: throw HttpError(422, "user_id is required")
            Backend.state.member(memberId) ?: throw HttpError(404, "No such member")
            val message = call.form("message")?.trim().orEmpty()
            if (message.isEmpty()) throw HttpError(422, "message is required")
            reports += Report(user.id, memberId, message)
            envelope(null)
        }
    }

    override fun reset() {
        blocked.clear()
        reports.clear()
        favorites.clear()
        likes.clear()
        visits.clear()
    }

    fun isFavorite(user: Member, m: Member) = m.id in favorites[user.id].orEmpty()

    /** A like both ways is a match; a like one way is a request sent or received. */
    fun matchStatus(user: Member, m: Member): String {
        val sent = m.id in likes[user.id].orEmpty()
        val received = user.id in likes[m.id].orEmpty()
        return when {
            sent && received -> "FRIENDS_BY_USER"
            sent -> "REQUEST_SENT"
            received -> "REQUEST_RECEIVED"
            else -> "NO_RELATION"
        }
    }

    /** A profile as [user] sees it: with their favorite and like. */
    private fun shown(user: Member, m: Member) = profile(m) + mapOf(
        "is_favorite" to isFavorite(user, m),
        "friends_status" to matchStatus(user, m),
        "looking_for" to m.fields["looking_for"],
        "is_session_user" to (m.id == user.id),
    )

    /** A page (`page`, `per_page`) of members as the interaction lists read them. */
    private fun interactions(call: Call, ids: List<Int>): Map<String, Any?> {
        val page = call.query("page")?.toIntOrNull() ?: 1
        val perPage = call.query("per_page")?.toIntOrNull() ?: 50
        val members = ids.mapNotNull { Backend.state.member(it) }
        return mapOf(
            "current_page_number" to page,
            "page_count" to (members.size + perPage - 1) / perPage,
            "current_items" to members.drop((page - 1) * perPage).take(perPage).map {
                mapOf(
                    "user_id" to it.id, "username" to it.username, "full_location" to it.fields["full_location"],
                    "gender" to it.fields["gender"], "age" to it.fields["age"],
                )
            },
        )
    }

    /** The member a form field `id` names; a 404 when there is none. */
    private fun memberArg(call: Call): Member =
        call.form("id")?.toIntOrNull()?.let { Backend.state.member(it) } ?: throw HttpError(404, "No such member")

    /** The `{code, message, response}` envelope the app's responses read. */
    fun envelope(response: Any?): Reply = Reply.json(mapOf("code" to 200, "message" to "OK", "response" to response))

    /** The profile fields the app's `Profile` reads, from a member's seed fields. */
    fun profile(m: Member): Map<String, Any?> = mapOf(
        "user_id" to m.id,
        "username" to m.username,
        "gender" to m.fields["gender"],
        "age" to m.fields["age"],
        "full_location" to m.fields["full_location"],
        "sexual_orientation" to (m.fields["sexual_orientation"] as? String)?.uppercase(),
        "is_online" to if (m.fields["is_online"] == true) 1 else 0,
    )
}
