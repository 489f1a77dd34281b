package backend

/**
 * A member's profile and what the user does to it: block (hidden members) and unblock, report.
 * Blocks are kept per user and read by [SearchRoutes], which leaves blocked members out.
 */
object ProfileRoutes : Routes {
    /** Blocked member ids, by the id of the user who blocked them. */
    val blocked = mutableMapOf<Int, MutableSet<Int>>()

    /** One stored report. */
    class Report(val reporterId: Int, val userId: Int, val message: String)

    val reports = mutableListOf<Report>()

    override fun register(b: Backend) {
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
        "is_online" to if (m.fields["is_online"] == true) 1 else 0,
    )
}
