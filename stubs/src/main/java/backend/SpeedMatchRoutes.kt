package backend

/**
 * Speed match (the app's `api.SpeedMatchApi`): the card stack of members the user has not liked,
 * passed or blocked; a like is [ProfileRoutes]' `friends` (a like both ways is a match), a pass is
 * kept here. The app keeps its last swipes on the device, so a rewound card was never sent.
 */
object SpeedMatchRoutes : Routes {
    /** Passed member ids, by the id of the user who passed them. */
    val passed = mutableMapOf<Int, MutableSet<Int>>()

    override fun register(b: Backend) {
        b.get("friends-suggestions") { call ->
            val user = call.user()
            val excluded = call.query["excluded_ids[]"].orEmpty().mapNotNull { it.toIntOrNull() }.toSet() +
                passed[user.id].orEmpty() + ProfileRoutes.blocked[user.id].orEmpty()
            val cards = Backend.state.members.filter {
                it.id != user.id && it.id !in excluded && !NotificationRoutes.liked(user.id, it.id)
            }
            Reply.ok(mapOf("friends_suggestions" to mapOf("current_items" to cards.map { card(user, it) })))
        }
        b.delete("friends-suggestions/{id}") { call ->
            val user = call.user()
            val member = call.arg("id")?.toIntOrNull()?.let { Backend.state.member(it) } ?: throw HttpError(404, "No such member")
            passed.getOrPut(user.id) { mutableSetOf() } += member.id
            Reply.ok(null)
        }
    }

    override fun reset() {
        passed.clear()
    }

    /** A card: the member's profile and photos; the status is the member's side, a request they sent the user. */
    private fun card(user: Member, m: Member): Map<String, Any?> {
        val photos = GalleryRoutes.photosOf(m.id, false) +
            GalleryRoutes.photosOf(m.id, true).filter { GalleryRoutes.granted(m.id, user.id) }
        val urls = photos.map { mapOf("private" to it.private, "url" to GalleryRoutes.fileUrl(it)) }
        return ProfileRoutes.profile(m) + mapOf(
            "photos" to urls,
            "profile_photo" to urls.firstOrNull()?.get("url"),
            "friends_status" to if (NotificationRoutes.liked(m.id, user.id)) "REQUEST_SENT" else "NO_RELATION",
            "looking_for" to m.fields["looking_for"],
            "is_private_photo_display" to GalleryRoutes.granted(m.id, user.id),
        )
    }
}
