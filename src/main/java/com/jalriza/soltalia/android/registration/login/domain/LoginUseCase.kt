/*
 * Forwards an email and password to LoginRepository and returns its Result<User> unchanged, adding
 * no logic.
 */
package com.jalriza.soltalia.android.registration.login.domain

import com.jalriza.soltalia.android.registration.login.data.LoginRepository
import app.user.User

class LoginUseCase(
    private val repository: LoginRepository
) {
    suspend fun login(email: String, password: String): Result<User> = repository.login(email, password)
}
