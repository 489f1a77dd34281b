/*
 * Replacement backend, photos: each member's gallery (uploads kept in memory with their bytes and
 * served back from this server), public and private photos, the profile photo, and the
 * private-photo requests and grants between members.
 */
package backend

import java.util.concurrent.atomic.AtomicLong

object GalleryRoutes : Routes {
    /** One uploaded photo of member [owner]. */
    class Photo(val id: String, val owner: Int, val bytes: ByteArray, val type: String, var private: Boolean, var profile: Boolean)

    /** A private-photo request from [from] to [to], or a grant of [from]'s private photos to [to]. */
    class Access(val from: Int, val to: Int, val at: Long)

    private val photos = mutableListOf<Photo>()
    private val requests = mutableListOf<Access>()
    private val grants = mutableListOf<Access>()
    private val ids = AtomicLong()

    fun photosOf(member: Int, private: Boolean) = photos.filter { it.owner == member && it.private == private }

    /** Whether [viewer] may see [owner]'s private photos. */
    fun granted(owner: Int, viewer: Int) = owner == viewer || grants.any { it.from == owner && it.to == viewer }

    /** [from] asks for [to]'s private photos (once). */
    fun request(from: Int, to: Int) {
        if (requested(from, to)) return
        requests += Access(from, to, now())
        NotificationRoutes.photoRequest(from, to)
    }

    /** Whether [from] has asked for [to]'s private photos. */
    fun requested(from: Int, to: Int) = requests.any { it.from == from && it.to == to }

    /** The photo fields of [owner]'s profile as [viewer] sees it: the private photos only with access. */
    fun profilePhotos(viewer: Int, owner: Int): Map<String, Any?> {
        val unlocked = granted(owner, viewer)
        val count = { private: Boolean -> mapOf("approved" to photosOf(owner, private).size) }
        return mapOf(
            "profile_photo" to photosOf(owner, false).firstOrNull { it.profile }?.let(::photoJson),
            "photos" to mapOf("current_items" to photos.filter { it.owner == owner && (!it.private || unlocked) }
                .map { photoJson(it) + ("private" to it.private) }),
            "photo_count_details" to mapOf("public" to count(false), "private" to count(true)),
            "private_photos_access_map" to mapOf(
                // The viewer shares their private photos with the owner, so may block that access.
                "block_access" to granted(viewer, owner),
                "private_photos_unlocked" to unlocked,
                "private_photos_requested" to requested(viewer, owner),
                "share_my_private_photos" to granted(viewer, owner),
                "request_private_photos" to !unlocked,
            ),
        )
    }

    override fun register(b: Backend) {
        b.get("gallery") { call ->
            val user = call.user()
            val json = { private: Boolean -> mapOf("current_items" to photosOf(user.id, private).map(::photoJson)) }
            Reply.ok(mapOf("public_photos" to json(false), "private_photos" to json(true)))
        }
        b.post("gallery") { call ->
            val user = call.user()
            val part = call.parts.firstOrNull { it.filename != null } ?: throw HttpError(422, "No image")
            val type = imageType(part.bytes) ?: throw HttpError(415, "Not an image")
            val photo = Photo("p${ids.incrementAndGet()}", user.id, part.bytes, type, call.query("private") == "1", false)
            // The first photo becomes the profile photo.
            if (photosOf(user.id, false).none { it.profile } && !photo.private) photo.profile = true
            photos += photo
            Reply.ok(mapOf("photo" to photoJson(photo)))
        }
        b.put("gallery") { call ->
            val photo = ownPhoto(call)
            call.form("profile")?.let {
                if (photo.private) throw HttpError(422, "A private photo can't be the profile photo")
                photos.filter { it.owner == photo.owner }.forEach { it.profile = false }
                photo.profile = it == "1"
            }
            call.form("private")?.let {
                photo.private = it == "1"
                if (photo.private) photo.profile = false
            }
            Reply.ok(photoJson(photo))
        }
        b.delete("gallery") { call ->
            photos -= ownPhoto(call)
            Reply.ok(null)
        }
        b.get("gallery-files/{id}") { call ->
            val photo = photos.firstOrNull { it.id == call.params["id"] } ?: throw HttpError(404, "No photo")
            Reply.bytes(photo.bytes, photo.type)
        }
        b.get("private-photo-management-light") { call ->
            val user = call.user()
            val others = (requests + grants).flatMap { listOf(it.from, it.to) }.toSet() - user.id
            val items = others.mapNotNull { Backend.state.member(it) }.map { requestJson(user.id, it) }
            val perPage = call.query("per_page")?.toInt() ?: 50
            val page = call.query("page")?.toInt() ?: 1
            val pageItems = items.drop((page - 1) * perPage).take(perPage)
            Reply.ok(
                mapOf(
                    "private_photo_requests" to mapOf(
                        "current_page_number" to page,
                        "page_count" to (items.size + perPage - 1) / perPage,
                        "current_items" to pageItems,
                    )
                )
            )
        }
        b.post("private-photo-requests") { call ->
            val user = call.user()
            request(user.id, member(call.form("id")).id)
            Reply.ok(null)
        }
        b.post("grant-private-photos-permission") { call ->
            val user = call.user()
            val viewer = member(call.form("user"))
            if (grants.none { it.from == user.id && it.to == viewer.id }) {
                grants += Access(user.id, viewer.id, now())
                NotificationRoutes.photoGrant(user.id, viewer.id)
            }
            Reply.ok(null)
        }
        b.put("private-photo-revoke-access") { call ->
            val user = call.user()
            val viewer = member(call.form("id"))
            grants.removeAll { it.from == user.id && it.to == viewer.id }
            Reply.ok(null)
        }
        b.delete("delete-all-private-photo-requests") { call ->
            val user = call.user()
            val other = member(call.form("id"))
            val between = { a: Access -> (a.from == user.id && a.to == other.id) || (a.from == other.id && a.to == user.id) }
            requests.removeAll(between)
            grants.removeAll(between)
            Reply.ok(null)
        }
    }

    override fun reset() {
        photos.clear()
        requests.clear()
        grants.clear()
    }

    /** The image type the bytes start with (JPEG, PNG, GIF or WebP), or null for anything else. */
    private fun imageType(bytes: ByteArray): String? {
        fun starts(vararg b: Int) = bytes.size >= b.size && b.indices.all { bytes[it] == b[it].toByte() }
        return when {
            starts(0xFF, 0xD8, 0xFF) -> "image/jpeg"
            starts(0x89, 0x50, 0x4E, 0x47) -> "image/png"
            starts(0x47, 0x49, 0x46, 0x38) -> "image/gif"
            starts(0x52, 0x49, 0x46, 0x46) && bytes.size > 11 && String(bytes, 8, 4) == "WEBP" -> "image/webp"
            else -> null
        }
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun member(id: String?) = id?.toIntOrNull()?.let { Backend.state.member(it) } ?: throw HttpError(404, "No member")

    private fun ownPhoto(call: Call): Photo {
        val user = call.user()
        return photos.firstOrNull { it.id == call.form("id") && it.owner == user.id } ?: throw HttpError(404, "No photo")
    }


    /** Where [photo]'s file is served: the HTTPS side, as the app makes every photo URL https. */
    fun fileUrl(photo: Photo): String = Backend.secureUrl + "gallery-files/" + photo.id

    fun photoJson(photo: Photo): Map<String, Any?> {
        val url = fileUrl(photo)
        return mapOf(
            "photo_id" to photo.id,
            "user_id" to photo.owner,
            "url" to mapOf("ORIGINAL" to url, "PROFILE_SQUARE_500" to url, "PROFILE_NORMAL" to url, "SPEED_MATCH_MOBILE" to url, "THUMBNAIL" to url),
            "profile" to photo.profile,
            "status" to "APPROVED",
            "decency" to "FAMILY_SAFE",
        )
    }

    /** [other] as a row of [user]'s private-photo management list. */
    private fun requestJson(user: Int, other: Member): Map<String, Any?> {
        val find = { list: List<Access>, from: Int, to: Int -> list.firstOrNull { it.from == from && it.to == to }?.at }
        return mapOf(
            "user_id" to other.id,
            "username" to other.username,
            "gender" to other.fields["gender"],
            "full_location" to other.fields["full_location"],
            "age" to other.fields["age"],
            "profile_photo_normal" to photosOf(other.id, false).firstOrNull { it.profile }?.let(::fileUrl),
            "request_sent_timestamp" to find(requests, user, other.id),
            "request_approved_timestamp" to find(grants, other.id, user),
            "request_received_timestamp" to find(requests, other.id, user),
            "request_granted_timestamp" to find(grants, user, other.id),
            "private_photo_count" to photosOf(other.id, true).size,
            "is_new" to false,
            "private_photos_access_map" to mapOf(
                "block_access" to false,
                "private_photos_unlocked" to granted(other.id, user),
                "private_photos_requested" to (find(requests, user, other.id) != null),
                "share_my_private_photos" to granted(user, other.id),
                "request_private_photos" to !granted(other.id, user),
            ),
        )
    }
}
