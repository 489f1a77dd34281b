package backend

/**
 * Account settings of the signed-in member (the app's `api.SettingsApi`): the settings read-back,
 * e-mail and password changes, the username change (a request that stays pending), the username
 * availability check and the e-mail notification categories, which are kept per member here.
 */
object ProfileSettingsRoutes : Routes {

    /** The app's wire keys of the e-mail categories, by the form field that sets each. */
    private val categories = linkedMapOf(
        "email1" to "RECEIVE_NEW_MESSAGE",
        "email2" to "RECEIVE_PHOTO_ACCEPTED",
        "email3" to "RECEIVE_PHOTO_REQUESTED",
        "email4" to "RECEIVE_FUCK_REQUEST_ACCEPTED",
        "email5" to "RECEIVE_PROFILE_FAVORITE",
        "email_update" to "RECEIVE_ALL_EMAILS",
    )

    /** Member id to category key to 1 (on) or 0 (off); a member not here receives every category. */
    private val emails = mutableMapOf<Int, MutableMap<String, Int>>()

    /** The username each member asked for, by member id: the request stays pending (nothing here approves it). */
    val pendingUsernames = mutableMapOf<Int, String>()

    private fun emailsOf(member: Member) = emails.getOrPut(member.id) {
        categories.values.associateWith { 1 }.toMutableMap()
    }


    private fun taken(username: String, member: Member) =
        Backend.state.members.any { it.id != member.id && it.username.equals(username, true) }

    override fun register(b: Backend) {
        b.get("settings") { call ->
            val member = call.user()
            Reply.ok(
                mapOf(
                    "profile" to mapOf("user_id" to member.id, "username" to member.username, "email" to member.email),
                    "settings_emails" to emailsOf(member),
                    "pending_username" to pendingUsernames[member.id],
                )
            )
        }
        b.put("change-email") { call ->
            val member = call.user()
            val email = call.form("email")?.trim().orEmpty()
            when {
                email.isEmpty() || !email.contains('@') -> Reply.error(400, "Invalid e-mail")
                Backend.state.members.any { it.id != member.id && it.email.equals(email, true) } ->
                    Reply.error(403, "E-mail already in use")
                else -> {
                    member.email = email
                    Reply.ok(null)
                }
            }
        }
        b.put("change-password") { call ->
            val member = call.user()
            val new = call.form("password_new").orEmpty()
            when {
                call.form("password") != member.password -> Reply.error(403, "Wrong password")
                new == member.password -> Reply.error(409, "Same password")
                new.isEmpty() || new != call.form("password_new2") -> Reply.error(400, "Passwords don't match")
                else -> {
                    member.password = new
                    Reply.ok(null)
                }
            }
        }
        b.get("check-username") { call ->
            val member = call.user()
            val username = call.query("username").orEmpty()
            val code = if (taken(username, member)) 409 else 200
            Reply.ok(mapOf("username" to mapOf("code" to code, "message" to if (code == 409) "Taken" else "Free")))
        }
        b.put("change-username") { call ->
            val member = call.user()
            val username = call.form("username")?.trim().orEmpty()
            when {
                username.isEmpty() -> Reply.error(400, "Username required")
                taken(username, member) -> Reply.error(409, "Username taken")
                else -> {
                    pendingUsernames[member.id] = username
                    Reply.ok(null)
                }
            }
        }
        b.put("settings-emails") { call ->
            val stored = emailsOf(call.user())
            categories.forEach { (field, key) -> call.form(field)?.toIntOrNull()?.let { stored[key] = it } }
            Reply.ok(stored)
        }
    }

    override fun reset() {
        emails.clear()
        pendingUsernames.clear()
    }
}
