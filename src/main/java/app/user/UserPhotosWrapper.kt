/*
 * Wraps a list of UserPhoto entries, which is empty by default.
 */
package app.user

data class UserPhotosWrapper(
    val photos: List<UserPhoto> = listOf(),
)
