/*
 * Relationship status choices for a profile, each with a string resource and a snake_case value
 * equal to its @Json name. EnumFallback names DOES_NOT_MATTER.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback

@EnumFallback(name = "DOES_NOT_MATTER")
enum class RelationshipStatus : ProfileAttribute {

    @Json(name = "single")
    SINGLE {
        override val stringRes: Int
            get() = R.string.relationship_status_single

        override val value: String
            get() = "single"
    },

    @Json(name = "married")
    MARRIED {
        override val stringRes: Int
            get() = R.string.relationship_status_married

        override val value: String
            get() = "married"
    },

    @Json(name = "involved")
    INVOLVED {
        override val stringRes: Int
            get() = R.string.relationship_status_involved

        override val value: String
            get() = "involved"
    },

    /**
     * DOES_NOT_MATTER is the EnumFallback target. Its value uses underscores like the JSON name.
     */
    @Json(name = "does_not_matter")
    DOES_NOT_MATTER {
        override val stringRes: Int
            get() = R.string.relationship_status_does_not_matter

        override val value: String
            get() = "does_not_matter"
    },

    @Json(name = "open_relationship")
    OPEN_RELATIONSHIP {
        // The resource name is shortened to relationship_status_open, while the value and the JSON
        // name stay open_relationship.
        override val stringRes: Int
            get() = R.string.relationship_status_open

        override val value: String
            get() = "open_relationship"
    };

    abstract val value: String
}
