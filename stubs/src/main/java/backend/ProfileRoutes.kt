package backend

/**
 * A member's profile and what the user does to it: visit, favorite, like (mutual likes make a
 * match), block (hidden members) and unblock, report. Visits, favorites and likes are recorded
 * through [NotificationRoutes], whose lists show them; blocks are kept here and read by
 * [SearchRoutes], which leaves blocked members out.
 */
object ProfileRoutes : Routes {
    /** Blocked member ids, by the id of the user who blocked them. */
    val blocked = mutableMapOf<Int, MutableSet<Int>>()

    /** One stored report. */
    class Report(val reporterId: Int, val userId: Int, val message: String)

    val reports = mutableListOf<Report>()

    override fun register(b: Backend) {
        b.get("profile-show") { call ->
            val user = call.user()
            val member = call.query("url_part")?.let { Backend.state.member(it) } ?: throw HttpError(404, "No such member")
            // The neighbours are the members before and after this one in the user's search results.
            val results = if (call.query("show_next_prev") == "1") SearchRoutes.results(user) else emptyList()
            val at = results.indexOfFirst { it.id == member.id }
            val neighbour = { i: Int -> if (at < 0) null else results.getOrNull(i)?.let { shown(user, it) } }
            Reply.ok(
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
            NotificationRoutes.visit(user.id, member.id)
            Reply.ok(null)
        }
        b.post("favorites") { call ->
            NotificationRoutes.favorite(call.user().id, memberArg(call).id)
            Reply.ok(null)
        }
        b.delete("favorites") { call ->
            NotificationRoutes.unfavorite(call.user().id, memberArg(call).id)
            Reply.ok(null)
        }
        b.post("friends") { call ->
            val user = call.user()
            val member = memberArg(call)
            NotificationRoutes.like(user.id, member.id)
            Reply.ok(mapOf("friend_request" to mapOf("status" to matchStatus(user, member))))
        }
        b.get("hidden-members") { call ->
            val user = call.user()
            val members = blocked[user.id].orEmpty().mapNotNull { Backend.state.member(it) }.map { profile(it) }
            Reply.ok(mapOf("hidden_members" to mapOf("current_items" to members)))
        }
        b.post("hidden-members") { call ->
            val user = call.user()
            val member = memberArg(call)
            if (member.id == user.id) throw HttpError(422, "You can't block yourself")
            blocked.getOrPut(user.id) { mutableSetOf() } += member.id
            Reply.ok(null)
        }
        b.delete("hidden-members") { call ->
            val user = call.user()
            blocked[user.id]?.remove(memberArg(call).id)
            Reply.ok(null)
        }
        b.post("report") { call ->
            val user = call.user()
            val memberId = call.form("user_id")?.toIntOrNull() ?: throw HttpError(422, "user_id is required")
            Backend.state.member(memberId) ?: throw HttpError(404, "No such member")
            val message = call.form("message")?.trim().orEmpty()
            if (message.isEmpty()) throw HttpError(422, "message is required")
            reports += Report(user.id, memberId, message)
            Reply.ok(null)
        }
    }

    override fun reset() {
        blocked.clear()
        reports.clear()
    }

    fun isFavorite(user: Member, m: Member) = NotificationRoutes.favorited(user.id, m.id)

    /** A like both ways is a match; a like one way is a request sent or received. */
    fun matchStatus(user: Member, m: Member): String {
        return when {
            NotificationRoutes.matched(user.id, m.id) -> "FRIENDS_BY_USER"
            NotificationRoutes.liked(user.id, m.id) -> "REQUEST_SENT"
            NotificationRoutes.liked(m.id, user.id) -> "REQUEST_RECEIVED"
            else -> "NO_RELATION"
        }
    }

    /** A profile as [user] sees it: with their favorite and like. */
    private fun shown(user: Member, m: Member) = profile(m) + mapOf(
        "is_favorite" to isFavorite(user, m),
        "friends_status" to matchStatus(user, m),
        "looking_for" to m.fields["looking_for"],
        "is_session_user" to (m.id == user.id),
    ) + attributes(m) + MyProfileRoutes.textsAndInterests(m) + GalleryRoutes.profilePhotos(user.id, m.id)

    /** The member a form field `id` names; a 404 when there is none. */
    private fun memberArg(call: Call): Member =
        call.form("id")?.toIntOrNull()?.let { Backend.state.member(it) } ?: throw HttpError(404, "No such member")

    /**
     * The attributes a member keeps (seeded or set through `account-settings`), the partner's too;
     * one not set is left out.
     */
    fun attributes(m: Member): Map<String, Any?> {
        val keys = listOf("birthday", "height", "body_type", "eye_color", "hair_color", "ethnicity", "zodiac", "languages")
        val stored = { key: String -> m.fields[key].takeUnless { it == "" || it == emptyList<Any>() } }
        val partner = keys.associateWith { stored("user_partner_$it") }.filterValues { it != null }
        return (keys + "relationship_status").associateWith(stored) + mapOf(
            "user_partner_age" to m.fields["user_partner_age"],
            "user_partner_sexual_orientation" to stored("partner_sexual_orientation"),
            "user_partner_birthday" to partner["birthday"],
            "user_partner_attributes" to (partner - "birthday").ifEmpty { null },
        ).filterValues { it != null }
    }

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
