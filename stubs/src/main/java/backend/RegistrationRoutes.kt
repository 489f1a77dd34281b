package backend

import java.util.UUID

/**
 * The registration area's endpoints: sign-up (the e-mail check, username suggestions, account creation), password
 * reset by e-mailed link, account deletion (the own profile a log-in fetches is [MyProfileRoutes]'s). Nothing
 * is sent: each e-mail
 * the server would send is recorded in [sentEmails] (a test or a run opens its link from there).
 */
object RegistrationRoutes : Routes {
    /** An e-mail the server would have sent: to whom, what for, and its link. */
    class SentEmail(val to: String, val kind: String, val link: String)

    val sentEmails = mutableListOf<SentEmail>()

    /** Reset tokens issued and not yet used, with the member each one is for. */
    private val resetTokens = mutableMapOf<String, Int>()

    /** The registration form's gender ids and sexual orientation ids, as the profile fields store them. */
    private val genders = mapOf("1" to "M", "2" to "F", "3" to "C", "4" to "N")
    private val orientations = mapOf("1" to "straight", "2" to "bisexual", "3" to "gay", "4" to "bicurious", "5" to "lesbian")

    private fun taken(username: String) = Backend.state.members.any { it.username.equals(username, true) }

    override fun register(b: Backend) {
        // 409 when a member already uses the e-mail, 200 when it is free.
        b.get("exists") { call ->
            val email = call.query("email").orEmpty()
            val code = if (Backend.state.members.any { it.email.equals(email, true) }) 409 else 200
            Reply.ok(mapOf("email" to mapOf("code" to code)))
        }
        // A taken username gets up to three free variants of it; a free one gets none.
        b.get("username-suggestions") { call ->
            val username = call.query("username").orEmpty()
            val suggestions = if (!taken(username)) emptyList()
            else generateSequence(1) { it + 1 }.map { "$username$it" }.filterNot(::taken).take(3).toList()
            Reply.ok(mapOf("suggestions" to suggestions))
        }
        // Creates the member the sign-up form describes and signs it in.
        b.post("registration") { call ->
            val username = call.form("username").orEmpty()
            val email = call.form("email").orEmpty()
            val password = call.form("password").orEmpty()
            val gender = genders[call.form("gender")]
            val year = call.form("birthday_year")?.toIntOrNull()
            if (username.isBlank() || email.isBlank() || password.isBlank() || gender == null || year == null) {
                throw HttpError(422, "The registration form is incomplete")
            }
            if (taken(username) || Backend.state.members.any { it.email.equals(email, true) }) {
                throw HttpError(409, "The username or e-mail is already registered")
            }
            val member = Member(
                Backend.state.nextId(), username, email, password,
                mutableMapOf(
                    "gender" to gender,
                    "age" to java.time.Year.now().value - year,
                    "birthday" to "01-01-$year",
                    "full_location" to call.form("display_name"),
                    "country_code" to call.form("country_code"),
                    "latitude" to call.form("latitude")?.toDoubleOrNull(),
                    "longitude" to call.form("longitude")?.toDoubleOrNull(),
                    "looking_for" to call.form["looking_for[]"].orEmpty(),
                    "sexual_orientation" to orientations[call.form("sexual_orientation")],
                    "is_online" to true,
                    "new_member" to true,
                ),
            )
            Backend.state.members += member
            val token = Backend.state.issueToken(member)
            Reply.ok(mapOf(Call.TOKEN_HEADER to token, "user" to ProfileRoutes.profile(member)))
        }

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
