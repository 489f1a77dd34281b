/*
 * The user arrives as a list, so readers pick the element themselves; an empty list means none is
 * stored.
 */
package app.database.user

import app.user.entity.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to UserTable, which holds the signed-in user.
 */
abstract class UserDao {
    abstract fun observeAllUsers(): Flow<List<UserEntity>>

    abstract suspend fun insertUser(user: UserEntity)

    abstract suspend fun updateUser(user: UserEntity)
}
