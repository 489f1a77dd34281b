package backend

import backend.realtime.RealtimeServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The chat area's endpoints (inbox, conversations, messages, read receipts, typing, channel auth)
 * and the realtime replacement they publish on: a new message, a read, typing and counter changes
 * go out on the receiver's channels, a logout of all devices on the member's logout channel.
 */
object ChatRoutes : Routes {
    /** One message; [hiddenFor] holds the members who deleted its conversation. */
    class Message(
        val id: String,
        val conversationId: Int,
        val sender: Int,
        val receiver: Int,
        val body: String,
        val type: String,
        val mediaUrl: String?,
        val sentAt: Long,
        var seenAt: Long? = null,
        val hiddenFor: MutableSet<Int> = mutableSetOf(),
    )

    val messages = mutableListOf<Message>()
    private val conversationIds = mutableMapOf<Set<Int>, Int>()

    /** Photos sent in messages, served under `chat-media/{id}`. */
    private val media = mutableMapOf<String, Pair<String, ByteArray>>()

    /** The realtime server, started with the backend; the app's realtime host setting takes [RealtimeServer.hostAndPort]. */
    val realtime = RealtimeServer("YOUR_PUSHER_APP_KEY", UUID.randomUUID().toString())

    private val clock = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val hour = SimpleDateFormat("HH:mm", Locale.US)

    fun conversationId(a: Int, b: Int): Int = conversationIds.getOrPut(setOf(a, b)) { conversationIds.size + 1 }

    /** Adds a message from [sender] to [receiver] and tells both over the realtime server. */
    fun send(sender: Member, receiver: Member, body: String, type: String = "TEXT", mediaUrl: String? = null): Message {
        val message = Message(
            UUID.randomUUID().toString(), conversationId(sender.id, receiver.id), sender.id, receiver.id,
            body, type, mediaUrl, System.currentTimeMillis(),
        )
        messages += message
        realtime.publish("presence-mobile_${sender.id}", "message-sent", Backend.json.toJson(wire(message, sender.id)))
        realtime.publish("presence-mobile_${receiver.id}", "new_message", Backend.json.toJson(mapOf("message" to wire(message, receiver.id))))
        counterChanged(receiver.id)
        return message
    }

    /** Publishes a logout on the member's logout channel (a logout of all devices). */
    fun logoutEverywhere(memberId: Int) = realtime.publish("presence-logout_$memberId", "logout", "{}")

    /** Tells [memberId]'s notification channel that a notification of [type] arrived. */
    fun counterChanged(memberId: Int, type: String = "MESSAGE") = realtime.publish(
        "presence-notifications_$memberId", "notification", Backend.json.toJson(mapOf("notification_type" to type)),
    )

    private fun visible(viewer: Int) = messages.filter { (it.sender == viewer || it.receiver == viewer) && viewer !in it.hiddenFor }

    /** A message as the app reads it, seen from [viewer]: direction 1 sent, 2 received. */
    private fun wire(m: Message, viewer: Int) = mapOf(
        "conversation_id" to m.conversationId,
        "id" to m.id,
        "body" to m.body,
        "sender" to m.sender,
        "receiver" to m.receiver,
        "timestamp" to clock.format(Date(m.sentAt)),
        "original_timestamp" to (m.sentAt / 1000).toInt(),
        "message_time" to hour.format(Date(m.sentAt)),
        "status" to "Active",
        "direction" to if (m.sender == viewer) 1 else 2,
        "ts_seen" to m.seenAt?.let { clock.format(Date(it)) },
        "type" to m.type,
        "media" to m.mediaUrl?.let { mapOf("id" to m.id, "type" to m.type, "thumbnail" to it, "large_photo" to it) },
    )

    private fun user(m: Member) = mapOf(
        "user_id" to m.id,
        "username" to m.username,
        "gender" to m.fields["gender"],
        "profileSquare500" to m.fields["profile_photo"],
        "is_online" to if (m.fields["is_online"] == true) 1 else 0,
        "full_location" to (m.fields["full_location"] ?: ""),
        "looking_for" to m.fields["looking_for"],
        "is_blocked" to false,
        "is_deleted" to false,
    )

    private fun <T> page(items: List<T>, call: Call): Map<String, Any?> {
        val perPage = call.query("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val pageNumber = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return mapOf(
            "current_page_number" to pageNumber,
            "page_count" to (items.size + perPage - 1) / perPage,
            "current_items" to items.drop((pageNumber - 1) * perPage).take(perPage),
        )
    }


    private fun other(call: Call, name: String): Member =
        call.arg(name)?.toIntOrNull()?.let { Backend.state.member(it) } ?: throw HttpError(404, "No such member")

    override fun register(b: Backend) {
        realtime.startAndWait()

        b.get("messages-inbox-light") { call ->
            val me = call.user().id
            val latest = visible(me).groupBy { it.conversationId }.values.map { it.maxBy { m -> m.sentAt } }
                .sortedByDescending { it.sentAt }
            val items = latest.map { last ->
                val partner = Backend.state.member(if (last.sender == me) last.receiver else last.sender)!!
                mapOf(
                    "message" to wire(last, me) + mapOf("conversation_user" to user(partner)),
                    "count_unread" to visible(me).count { it.conversationId == last.conversationId && it.receiver == me && it.seenAt == null },
                )
            }
            Reply.ok(mapOf("messages" to page(items, call)))
        }
        b.get("messages-conversations-light") { call ->
            val me = call.user().id
            val partner = Backend.state.member(call.query("url_part").orEmpty()) ?: throw HttpError(404, "No such member")
            val items = visible(me).filter { it.conversationId == conversationId(me, partner.id) }
                .sortedByDescending { it.sentAt }.map { wire(it, me) }
            Reply.ok(mapOf("conversations" to page(items, call)))
        }
        b.post("messages") { call ->
            val me = call.user()
            val receiver = other(call, "user_identifier")
            val file = call.parts.firstOrNull { it.filename != null }
            val message = if (file == null) {
                val text = call.form("text").orEmpty()
                if (text.isBlank()) throw HttpError(422, "The message is empty")
                send(me, receiver, text)
            } else {
                val id = UUID.randomUUID().toString()
                media[id] = (file.contentType ?: "image/jpeg") to file.bytes
                val type = if (call.form("type") == "video") "VIDEO" else "PHOTO"
                send(me, receiver, "", type, "${Backend.origin}mobile/chat-media/$id")
            }
            Reply.ok(mapOf("message" to wire(message, me.id)))
        }
        b.get("chat-media/{id}") { call ->
            val (type, bytes) = media[call.params["id"]] ?: throw HttpError(404, "No such photo")
            Reply.bytes(bytes, type)
        }
        b.put("conversation-read") { call ->
            val me = call.user().id
            val partner = other(call, "read_from").id
            val now = System.currentTimeMillis()
            messages.filter { it.sender == partner && it.receiver == me && it.seenAt == null }.forEach { it.seenAt = now }
            realtime.publish("presence-notifications_$partner", "conversation-read-event", Backend.json.toJson(mapOf("read_by" to me, "read_from" to partner)))
            counterChanged(me)
            Reply.empty()
        }
        b.post("typing-message") { call ->
            val me = call.user().id
            val partner = other(call, "id").id
            realtime.publish("presence-notifications_$partner", "user-typing", Backend.json.toJson(mapOf("user_id" to me, "typing" to (call.form("typing") == "1"))))
            Reply.empty()
        }
        b.delete("messages-conversations") { call ->
            val me = call.user().id
            val conversation = call.form("conversation_id")?.toIntOrNull() ?: throw HttpError(422, "No conversation")
            val hidden = messages.filter { it.conversationId == conversation && (it.sender == me || it.receiver == me) }
            if (hidden.isEmpty()) throw HttpError(404, "No such conversation")
            hidden.forEach { it.hiddenFor += me }
            Reply.empty()
        }
        b.get("chat-suggestions") { call ->
            // Members the user has no conversation with yet.
            val me = call.user().id
            val partners = visible(me).flatMap { listOf(it.sender, it.receiver) }.toSet()
            val profiles = Backend.state.members.filter { it.id != me && it.id !in partners }.map { ProfileRoutes.profile(it) }
            Reply.ok(mapOf("show_chat_match_overlay" to profiles.isNotEmpty(), "chat_overlay_profiles" to profiles))
        }
        b.post("pusher/auth") { call ->
            val me = call.user().id
            val channel = call.form("channel_name").orEmpty()
            // A member may only join the channels of its own id.
            if (!channel.startsWith("presence-") || channel.substringAfterLast('_') != me.toString()) {
                throw HttpError(403, "Forbidden")
            }
            val channelData = Backend.json.toJson(mapOf("user_id" to me.toString()))
            Reply.json(mapOf("auth" to realtime.sign(call.form("socket_id").orEmpty(), channel, channelData), "channel_data" to channelData))
        }
    }

    override fun reset() {
        messages.clear()
        conversationIds.clear()
        media.clear()
        realtime.reset()
    }
}
