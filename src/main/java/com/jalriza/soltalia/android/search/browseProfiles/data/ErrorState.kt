/*
 * Error codes that the browse-profiles repository returns as ApiResult.Error messages.
 */
package com.jalriza.soltalia.android.search.browseProfiles.data

enum class ErrorState(val value: String) {
    EMPTY_RESULTS(value = "No_results"),
    API_ERROR(value = "Api_error");

    companion object
}
