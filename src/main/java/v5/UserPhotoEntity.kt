/*
 * Immutable user photo record whose fields all have defaults, allowing a no-argument construction.
 */
package v5

data class UserPhotoEntity(
    val id: Long = 0,
    val photoId: String = "",
    val userId: Int = 0,
    val url: String = "",
    val isProfilePhoto: Boolean = false,
    val status: String = "APPROVED",
    val decency: String = "FAMILY_SAFE",
    val isPrivate: Boolean = false
)
