package state

/**
 * The state of the password-reset request: in flight, answered, failed, or a reset link whose
 * token has expired.
 */
sealed class RequestState {
    object Loading : RequestState()
    data class Success(val response: Any?) : RequestState()
    data class Error(val error: Throwable) : RequestState()
    object TokenExpired : RequestState()
}
