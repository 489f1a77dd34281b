package app.user

/**
 * One set of photo counters of the user model, copied field for field from the profile and the
 * stored entity.
 */
data class CountSnapshot(
    val approved: Int,
    val pending: Int,
    val pendingForProfile: Int,
)
