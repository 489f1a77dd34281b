package backend

/**
 * The signed-in member's own profile (the app's `profileapi.ProfileApi` and `ProfileService`): the
 * profile and edit-profile read-backs, the personal texts (`personal-details`) and the profile
 * attributes (`account-settings`), kept in the member's fields.
 */
object MyProfileRoutes : Routes {

    /** Form fields sent once per list element, by the member field that keeps them. */
    private val lists = mapOf(
        "looking_for" to "looking_for[]",
        "interested_in" to "interested_in[]",
        "languages" to "languages[]",
        "user_partner_languages" to "user_partner_languages[]",
    )

    /** Single-valued form fields, by the member field that keeps them. */
    private val singles = mapOf(
        "sexual_orientation" to "sexual_orientation",
        "partner_sexual_orientation" to "partner_sexual_orientation",
        "latitude" to "latitude",
        "longitude" to "longitude",
        "full_location" to "display_name",
    )

    /** The interests a member may pick, by the value the app sends back. */
    private val interestOptions = mapOf("dating" to "Dating", "friendship" to "Friendship", "chat" to "Chat", "travel" to "Travel", "events" to "Events")

    private fun text(value: Any?) = mapOf("text" to (value ?: ""), "status" to "APPROVED", "approved" to true)

    /** The member's profile as they see it themselves: their texts, e-mail and photos too. */
    private fun own(m: Member): Map<String, Any?> = ProfileRoutes.profile(m) + mapOf(
        "email" to m.email,
        "is_session_user" to true,
        "looking_for" to m.fields["looking_for"],
        "google_location" to mapOf(
            "latitude" to m.fields["latitude"], "longitude" to m.fields["longitude"],
            "display_name" to m.fields["full_location"], "country_code" to m.fields["country_code"],
        ),
        // The phone verification wall: whom it holds, and where the member stands in it.
        "registered_after_phone_verification_enabled" to (m.fields["registered_after_phone_verification_enabled"] == true),
        "user_preferences" to mapOf("phone_verification_status" to PhoneVerificationRoutes.of(m).status),
    ) + ProfileRoutes.attributes(m) + textsAndInterests(m) + GalleryRoutes.profilePhotos(m.id, m.id)

    /** The member's texts and interests, as their own profile and a member's profile send them. */
    fun textsAndInterests(m: Member): Map<String, Any?> = mapOf(
        "interested_in" to m.fields["interested_in"],
        "interested_in_formatted" to interestOptions,
        "profile_texts" to mapOf("ABOUT_ME" to text(m.fields["about"]), "EXPECTATIONS" to text(m.fields["expectations"])),
    )

    override fun register(b: Backend) {
        b.get("profile") { call ->
            val member = call.user()
            Reply.ok(mapOf("user" to own(member), "xndal" to AuthRoutes.issueAutoLoginKey(member)))
        }
        b.get("edit-profile") { call -> Reply.ok(mapOf("profile" to own(call.user()))) }
        b.put("personal-details") { call ->
            val member = call.user()
            // A text the request leaves out stays as it was.
            call.form("ABOUT_ME")?.let { member.fields["about"] = it }
            call.form("EXPECTATIONS")?.let { member.fields["expectations"] = it }
            Reply.ok(null)
        }
        b.put("account-settings") { call ->
            val member = call.user()
            val fixed = lists.values + singles.values + "reset_attributes[]"
            lists.forEach { (field, key) -> call.form[key]?.let { member.fields[field] = it } }
            singles.forEach { (field, key) -> call.form(key)?.let { member.fields[field] = it } }
            // The remaining fields are the profile attributes (zodiac, height…); a reset clears one.
            call.form.filterKeys { it !in fixed }.forEach { (key, values) -> member.fields[key] = values.first() }
            call.form["reset_attributes[]"].orEmpty().forEach { member.fields.remove(it) }
            Reply.ok(null)
        }
    }
}
