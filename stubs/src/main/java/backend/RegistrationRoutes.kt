package backend

import java.util.UUID

/**
 * The registration area's endpoints: password reset by e-mailed link, the signed-in member's own profile (which
 * a log-in fetches), account deletion. Nothing is sent: each e-mail
 * the server would send is recorded in [sentEmails] (a test or a run opens its link from there).
 */
object RegistrationRoutes : Routes {
    /** An e-mail the server would have sent: to whom, what for, and its link. */
    class SentEmail(val to: String, val kind: String, val link: String)

    val sentEmails = mutableListOf<SentEmail>()

    /** Reset tokens issued and not yet used, with the member each one is for. */
    private val resetTokens = mutableMapOf<String, Int>()

    override fun register(b: Backend) {
        b.post("forgot-password") { call ->
            val email = call.form("email").orEmpty()
            val member = Backend.state.members.firstOrNull { it.email.equals(email, true) }
                ?: throw HttpError(404, "No account with this e-mail")
            val token = UUID.randomUUID().toString()
            resetTokens[token] = member.id
            sentEmails += SentEmail(member.email, "reset-password", "${Backend.origin}reset-password?token=$token")
            Reply.json(mapOf("code" to 200, "message" to "Reset link sent"))
        }
        b.post("reset-password") { call ->
            val password = call.form("password").orEmpty()
            if (password.isEmpty() || password != call.form("password_confirmation")) {
                throw HttpError(422, "The passwords do not match")
            }
            // A token is good once: it is removed as it is used.
            val member = resetTokens.remove(call.form("token").orEmpty())?.let { Backend.state.member(it) }
                ?: throw HttpError(410, "The reset link has expired")
            member.password = password
            val session = Backend.state.issueToken(member)
            Reply.json(mapOf("code" to 200, "message" to "Password changed", "response" to mapOf(Call.TOKEN_HEADER to session)))
        }
        b.get("profile") { call ->
            val member = call.user()
            val user = ProfileRoutes.profile(member) + mapOf("email" to member.email)
            Reply.ok(mapOf("user" to user, "xndal" to AuthRoutes.issueAutoLoginKey(member)))
        }
        // Deletes the signed-in member's account: the member and every session of it are gone.
        b.delete("profile") { call ->
            val member = call.user()
            Backend.state.members.remove(member)
            Backend.state.tokens.values.removeAll { it == member.id }
            resetTokens.values.removeAll { it == member.id }
            Reply.json(mapOf("code" to 204, "message" to "Profile deleted", "response" to null))
        }

        // E-mail verification (the overlay's resend): a new activation link, at most
        // ACTIVATION_RESENDS times per member; past that the server answers 500.
        b.put("resend-activation-email") { call ->
            val member = call.user()
            val sent = activationResends.merge(member.id, 1, Int::plus)!!
            if (sent > ACTIVATION_RESENDS) throw HttpError(500, "Too many activation e-mails")
            sentEmails += SentEmail(member.email, "activation", "${Backend.origin}activate?token=${java.util.UUID.randomUUID()}")
            Reply.json(mapOf("code" to 204, "message" to "Activation e-mail sent", "response" to null))
        }
    }

    private const val ACTIVATION_RESENDS = 3
    private val activationResends = mutableMapOf<Int, Int>()

    override fun reset() {
        sentEmails.clear()
        resetTokens.clear()
        activationResends.clear()
    }
}
