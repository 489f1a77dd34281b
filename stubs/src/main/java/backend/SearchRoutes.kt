package backend

/**
 * The member browser: the search form's options, the filters each user stores with `POST search`,
 * and the paged results of `GET search`, which leave out the user and the members they blocked.
 */
object SearchRoutes : Routes {
    /** The filters each user last searched with (form fields), by user id. */
    val filters = mutableMapOf<Int, MutableMap<String, String>>()

    /** The member types (gender letters) each user looks for, by user id. */
    val lookingFor = mutableMapOf<Int, List<String>>()

    /** The search form's orientation codes by the seed's orientation names; lesbian and gay share one. */
    private val orientationCodes = mapOf("straight" to "1", "bisexual" to "2", "lesbian" to "3", "gay" to "3", "bicurious" to "4")

    override fun register(b: Backend) {
        b.get("search-form") { call ->
            val user = call.user()
            // The orientation options by member type, in the form's codes (lesbian and gay share 3).
            val single = listOf(1, 2, 3, 4)
            Reply.ok(
                mapOf(
                    "search_attributes" to attributes(user),
                    "sexual_orientation_map" to mapOf(
                        "M" to single, "F" to single, "N" to single,
                        "C" to mapOf("sexual_orientation" to single, "user_partner_sexual_orientation" to single),
                    ),
                ),
            )
        }
        b.post("search") { call ->
            val user = call.user()
            filters[user.id] = call.form.filterKeys { !it.endsWith("[]") }.mapValues { it.value.first() }.toMutableMap()
            lookingFor[user.id] = call.form["looking_for_gender[]"].orEmpty()
            Reply.ok(null)
        }
        b.get("search") { call ->
            val user = call.user()
            if (call.headers.getFirst("X-Reset-Username") == "true") filters[user.id]?.remove("username")
            val page = call.query("page")?.toIntOrNull() ?: 1
            val perPage = call.query("per_page")?.toIntOrNull() ?: 24
            val found = results(user)
            val items = found.drop((page - 1) * perPage).take(perPage).map { item(user, it) }
            Reply.ok(
                mapOf(
                    "search_results" to mapOf(
                        "current_page_number" to page,
                        "total_item_count" to found.size,
                        "item_count_per_page" to perPage,
                        "current_item_count" to items.size,
                        "page_count" to (found.size + perPage - 1) / perPage,
                        "current_items" to items,
                    ),
                    "search_attributes" to attributes(user),
                ),
            )
        }
        b.put("search-reset") { call ->
            val user = call.user()
            filters.remove(user.id)
            lookingFor.remove(user.id)
            Reply.ok(null)
        }
    }

    override fun reset() {
        filters.clear()
        lookingFor.clear()
    }

    /** The members that match [user]'s filters, in id order: never the user, nor whom they blocked. */
    fun results(user: Member): List<Member> {
        val f = filters[user.id].orEmpty()
        val types = lookingFor[user.id].orEmpty()
        val blocked = ProfileRoutes.blocked[user.id].orEmpty()
        return Backend.state.members.filter { m ->
            val gender = m.fields["gender"] as? String
            val age = m.fields["age"] as? Int ?: 0
            val orientation = f["sexual_orientation_" + if (gender == "C") "c" else gender?.lowercase()].orEmpty()
            m.id != user.id && m.id !in blocked &&
                (types.isEmpty() || gender in types) &&
                age >= (f["age_from"]?.toIntOrNull() ?: 0) && age <= (f["age_to"]?.toIntOrNull() ?: Int.MAX_VALUE) &&
                (orientation.isEmpty() || orientationCodes[m.fields["sexual_orientation"]] == orientation) &&
                (f["username"].isNullOrEmpty() || m.username.contains(f["username"]!!, ignoreCase = true)) &&
                (f["country_code"].isNullOrEmpty() || m.fields["country_code"] == f["country_code"]) &&
                (f["with_photo"] != "1" || m.fields["profile_photo"] != null)
        }.sortedBy { it.id }
    }

    /** The stored filters in the form `search_attributes` takes. */
    private fun attributes(user: Member): Map<String, Any?> {
        val f = filters[user.id].orEmpty()
        return mapOf(
            "looking_for_gender" to lookingFor[user.id].orEmpty(),
            "sexual_orientation_c" to f["sexual_orientation_c"].orEmpty(),
            "user_partner_sexual_orientation_c" to f["user_partner_sexual_orientation_c"].orEmpty(),
            "sexual_orientation_m" to f["sexual_orientation_m"].orEmpty(),
            "sexual_orientation_f" to f["sexual_orientation_f"].orEmpty(),
            "sexual_orientation_n" to f["sexual_orientation_n"].orEmpty(),
            "longitude" to f["longitude"], "latitude" to f["latitude"],
            "display_name" to f["display_name"], "city_name" to f["city_name"],
            "username" to f["username"], "country_code" to f["country_code"],
            "age_from" to (f["age_from"]?.toIntOrNull() ?: 18), "age_to" to (f["age_to"]?.toIntOrNull() ?: 80),
            "with_photo" to f["with_photo"].orEmpty(),
        )
    }

    /** One result as `SearchResultsItem` reads it, with what [user] did to the member. */
    private fun item(user: Member, m: Member): Map<String, Any?> = ProfileRoutes.profile(m) +
        ProfileRoutes.attributes(m).filterKeys { it == "user_partner_age" || it == "user_partner_sexual_orientation" } + mapOf(
        "encoded_username" to m.username,
        "looking_for" to m.fields["looking_for"],
        "is_favorite" to ProfileRoutes.isFavorite(user, m),
        "friends_status" to ProfileRoutes.matchStatus(user, m),
        "is_new_member" to (m.fields["new_member"] == true),
    )
}
