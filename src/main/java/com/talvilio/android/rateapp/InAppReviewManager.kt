/*
 * Shows the Google Play in-app review flow. It asks the Play Core review manager for review info,
 * then launches the flow on the given activity. A ReviewException is logged at debug level and not
 * rethrown, so callers carry on as if the prompt finished.
 */
package com.talvilio.android.rateapp

import android.app.Activity
import android.content.Context
import com.google.android.play.core.ktx.launchReviewFlow
import com.google.android.play.core.ktx.requestReviewFlow
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

internal class InAppReviewManager(context: Context) : RateAppPrompt {
  /**
   * Uses the application context when there is one, so the manager does not hold the passed
   * context; otherwise it falls back to that context.
   */
  private val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
  override suspend fun showRateDialog(activity: Activity) {
    try {
      reviewManager.apply {
        // requestReviewFlow suspends until the review info arrives, and its result feeds
        // launchReviewFlow directly.
        launchReviewFlow(activity, requestReviewFlow())
      }
    } catch (e: ReviewException) {
      Timber.tag("InAppReviewManager")
      Timber.d(e)
    }
  }
}
