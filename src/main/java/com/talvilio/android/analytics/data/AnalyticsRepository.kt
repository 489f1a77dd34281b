/*
 * Forwards action names to the action-log API, with or without a token, wrapping each call in
 * runCatching and discarding its result.
 */
package com.talvilio.android.analytics.data

import soltalia.android.architecture.extensions.getOrNullValue
import logging.api.ActionLogApi

class AnalyticsRepository(private val analyticsApi: ActionLogApi) {

    suspend fun logAction(action: String) {
        runCatching { analyticsApi.logActions(action) }.getOrNullValue()
    }

    suspend fun logActionNoToken(action: String) {
        runCatching { analyticsApi.logActionsNoToken(action) }.getOrNullValue()
    }
}
