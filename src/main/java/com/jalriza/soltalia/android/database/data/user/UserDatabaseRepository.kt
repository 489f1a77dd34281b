/*
 * Mirrors the data source's stored users into one nullable state flow and forwards inserts and
 * updates straight to that source. A write reaches observers only after the source's
 * observeAllUsers emits again and the init collector republishes.
 */
package com.jalriza.soltalia.android.database.data.user

import app.database.user.UserDao
import com.jalriza.soltalia.android.database.data.user.UserDao as UserRepository
import app.user.entity.UserEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class UserDatabaseRepository(
    private val dataSource: UserDao
) : UserRepository {

    /**
     * Starts as null, so observers see null until the first list arrives.
     */
    private val user = MutableStateFlow<UserEntity?>(null)
    val currentUser = user

    init {
        // Keep the first stored user (or null when none) in the state flow
        CoroutineScope(Dispatchers.Default).launch {
            dataSource.observeAllUsers().collectLatest {
                // For a list [a, b] the flow holds a, and an empty list gives null.
                user.value = if(it.isEmpty()) null else it.first()
            }
        }
    }

    override fun observeUser(): StateFlow<UserEntity?> {
        return currentUser
    }

    override suspend fun insertUser(user: UserEntity) {
        dataSource.insertUser(user)
    }

    override suspend fun updateUser(user: UserEntity) {
        dataSource.updateUser(user)
    }
}
