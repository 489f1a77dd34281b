/*
 * Replacement backend, session endpoints (part of the stand-in for the app's web API): log in,
 * refresh the session token, auto-login with a stored key, Google sign-in, log out, online status,
 * push device registration, action logs and the overlays data of the signed-in member.
 */
package backend

import java.util.Base64
import java.util.UUID

object AuthRoutes : Routes {
    /** Seconds a session token is said to last. */
    const val EXPIRY = 3600

    /** Auto-login keys (`xndal`) issued, by member id. */
    val autoLoginKeys = mutableMapOf<String, Int>()

    /** Registered push device tokens: device token to member id (null for an anonymous device). */
    val devices = mutableMapOf<String, Int?>()

    /** Logged action batches, each with the member id that sent it (null without a session). */
    val actionLogs = mutableListOf<Pair<Int?, String>>()

    /** Hands out an auto-login key for [member], as the e-mail links of the service carry. */
    fun issueAutoLoginKey(member: Member): String = UUID.randomUUID().toString().also { autoLoginKeys[it] = member.id }

    override fun register(b: Backend) {
        b.post("login") { call ->
            val member = Backend.state.member(call.form("identifier").orEmpty())
            if (member == null || member.password != call.form("password")) {
                Reply.error(401, "Wrong username or password")
            } else {
                Reply.json(session(member))
            }
        }
        b.post("refresh-token") { call ->
            // The app sends the session token it holds, expired or not; one the server ended is refused.
            val member = Backend.state.memberOfIssuedToken(call.token()) ?: throw HttpError(401, "Unauthorized")
            Backend.state.tokens.remove(call.token())
            Reply.json(session(member))
        }
        b.post("auto-login") { call ->
            val member = autoLoginKeys.remove(call.form("xndal"))?.let { Backend.state.member(it) }
                ?: throw HttpError(401, "Invalid auto-login key")
            val token = Backend.state.issueToken(member)
            Reply.json(ok(mapOf("X-ND-MobileToken" to token, "user_id" to member.id, "xndal" to issueAutoLoginKey(member))))
        }
        b.post("google-login") { call ->
            val email = googleEmail(call.form("token").orEmpty()) ?: throw HttpError(401, "Invalid Google token")
            // An e-mail no member has gets no session: the app goes on to sign-up with it.
            val member = Backend.state.member(email) ?: return@post Reply.json(ok(mapOf("email" to email)))
            Reply.json(ok(session(member)["response"] as Map<*, *> + ("email" to member.email)))
        }
        b.get("logout") { call ->
            val member = call.user()
            if (call.query("log_out_from_all_devices") == "1") {
                Backend.state.tokens.values.removeAll { it == member.id }
                ChatRoutes.logoutEverywhere(member.id)
            } else {
                Backend.state.tokens.remove(call.token())
            }
            Reply.json(ok(null))
        }
        b.post("online") { call ->
            val member = call.user()
            member.fields["is_online"] = true
            member.fields["last_online"] = System.currentTimeMillis() / 1000
            Reply.json(ok(null))
        }
        b.post("user-device") { call ->
            val member = call.token()?.let { Backend.state.memberOfToken(it) ?: throw HttpError(401, "Unauthorized") }
            devices[call.form("device_token") ?: throw HttpError(400, "device_token missing")] = member?.id
            Reply.json(ok(null))
        }
        b.delete("user-device") { call ->
            devices.remove(call.form("device_token"))
            Reply.json(ok(null))
        }
        b.post("log-actions") { call ->
            actionLogs += call.user().id to call.form("data").orEmpty()
            Reply.json(ok(null))
        }
        b.post("log-actions-no-token") { call ->
            actionLogs += null to call.form("data").orEmpty()
            Reply.json(ok(null))
        }
        b.get("overlays-data") { call ->
            val f = call.user().fields
            Reply.json(
                ok(
                    mapOf(
                        "overlays_data" to mapOf(
                            "gender" to f["gender"],
                            "zodiac" to (f["zodiac"] as? String)?.ifEmpty { null }?.uppercase(),
                            "zodiac_partner" to (f["user_partner_zodiac"] as? String)?.ifEmpty { null }?.uppercase(),
                            "interested_in" to f["interested_in"],
                            "profile_texts" to mapOf("ABOUT_ME" to mapOf("text" to (f["about"] ?: "")), "EXPECTATIONS" to mapOf("text" to (f["expectations"] ?: ""))),
                            "photo_count_details" to GalleryRoutes.profilePhotos(call.user().id, call.user().id)["photo_count_details"],
                        )
                    )
                )
            )
        }
    }

    override fun reset() {
        autoLoginKeys.clear()
        devices.clear()
        actionLogs.clear()
    }

    private fun ok(response: Any?) = mapOf("code" to 200, "message" to "OK", "response" to response)

    private fun session(member: Member) = ok(
        mapOf("X-ND-MobileToken" to Backend.state.issueToken(member), "exp_time" to EXPIRY, "user_id" to member.id)
    )

    /** The e-mail claim of a Google ID token (a JWT: its payload is base64url JSON; the signature is not checked here). */
    private fun googleEmail(token: String): String? = runCatching {
        val payload = String(Base64.getUrlDecoder().decode(token.split('.')[1]))
        (Backend.json.fromJson(payload) as Map<*, *>)["email"] as? String
    }.getOrNull()
}
