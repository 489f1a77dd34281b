/*
 * Keeps separate public and private photo counts, each defaulting to CountSnapshot(0, 0, 0).
 */
package app.user

data class UserPhotoCountDetails(
    val publicCount: CountSnapshot = CountSnapshot(0, 0, 0),
    val privateCount: CountSnapshot = CountSnapshot(0, 0, 0),
)
