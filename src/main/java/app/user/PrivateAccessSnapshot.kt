package app.user

/**
 * The private photo access flags of the user model. As in the profile and the stored map, share
 * and request default to true and the others to false.
 */
data class PrivateAccessSnapshot(
    val block: Boolean = false,
    val unlocked: Boolean = false,
    val requested: Boolean = false,
    val share: Boolean = true,
    val request: Boolean = true,
)
