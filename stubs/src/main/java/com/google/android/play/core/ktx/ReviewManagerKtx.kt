// Stand-in for the Play review library's Kotlin extensions (com.google.android.play:review-ktx),
// which no Maven registry here serves: the two suspending calls, run on the served ReviewManager's tasks.
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun ReviewManager.requestReviewFlow(): ReviewInfo = requestReviewFlow().await()

/** Waits for the requested review info, then for the review flow launched with it. */
suspend fun ReviewManager.launchReviewFlow(activity: Activity, request: Task<ReviewInfo>) {
    launchReviewFlow(activity, request.await()).await()
}

/** Waits for the task; its failure (a ReviewException) is thrown to the caller. */
private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener({ it.run() }) { task ->
        val error = task.exception
        if (error != null) cont.resumeWithException(error) else cont.resume(task.result)
    }
}
