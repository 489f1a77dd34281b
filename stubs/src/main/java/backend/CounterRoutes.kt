package backend

/**
 * The signed-in member's activity counters, derived from the shared state: unread messages and
 * unread notifications of each kind.
 */
object CounterRoutes : Routes {
    override fun register(b: Backend) {
        b.get("counters") { call ->
            val me = call.user().id
            val unread = { type: String -> NotificationRoutes.unread(me, type) }
            Reply.json(
                mapOf(
                    "response" to mapOf(
                        "total_visits" to unread("VISITS"),
                        "total_friend_requests" to unread("FRIEND_REQUEST"),
                        "total_friend_requests_accepted" to unread("FRIEND_REQUEST_ACCEPTED"),
                        "total_messages" to ChatRoutes.messages.count {
                            it.receiver == me && it.seenAt == null && me !in it.hiddenFor
                        },
                        "total_favorites" to unread("FAVORITE"),
                        "total_private_photo_acceptance" to unread("PRIVATE_PHOTO_ACCEPTED"),
                        "total_private_photo_requests" to unread("PRIVATE_PHOTO_REQUESTED"),
                    )
                )
            )
        }
    }
}
