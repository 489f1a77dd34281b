/*
 * Possible authentication outcomes: sign-up, sign-in with a token, or a wrapped error.
 */
package auth

sealed class AuthState {
    data class SignUp(
        val email: String?
    ) : AuthState()

    data class SignIn(
        val token: String
    ) : AuthState()

    data class AuthError(val throwable: Throwable) : AuthState()
}
