package soltalia.android.architecture.network

/**
 * Add more if needed
 */
enum class BaseUrl {

    /**
     * Only one constant exists, so a when over BaseUrl is exhaustive with just API.
     */
    API,
}
