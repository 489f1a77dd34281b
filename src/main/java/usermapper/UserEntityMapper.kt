/*
 * Delegates to the app's mapping function through an import alias, so the call cannot resolve to
 * this object's own method of the same name.
 */
package usermapper

import app.database.mapping.toDatabaseUserProfile as userRow
import app.user.User
import app.user.entity.UserEntity

/**
 * The signed-in user's database row, through the app's profile mapping; no user maps to the row
 * of an empty user.
 */
object UserEntityMapper {
    fun toDatabaseUserProfile(user: User?): UserEntity = userRow(user ?: User())
}
