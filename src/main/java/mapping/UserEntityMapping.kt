package mapping

import app.database.mapping.toDatabaseUserProfile as toEntity
import app.user.User
import app.user.entity.UserEntity

/** The stored form of this user (see [app.database.mapping.toDatabaseUserProfile]). */
fun User.toDatabaseUserProfile(): UserEntity = toEntity(this)
