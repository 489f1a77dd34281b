package visit

/**
 * A row of my_visits; _id is given by the database when it is 0.
 */
data class Visit(
    @JvmField val id: Long = 0,
    @JvmField val userId: Int,
    @JvmField val username: String,
    @JvmField val profilePhoto: String,
    @JvmField val fullLocation: String,
    @JvmField val genderId: Int,
    @JvmField val age: Int,
    @JvmField val userPartnerAge: Int,
    @JvmField val timeAgo: String,
    @JvmField val isNew: Boolean
)
