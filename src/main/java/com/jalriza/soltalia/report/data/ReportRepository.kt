/*
 * Reports a member through the report API, catching thrown exceptions in a Result that unwrap then
 * handles.
 */
package com.jalriza.soltalia.report.data

import soltalia.android.architecture.extensions.unwrap
import report.ReportApi

class ReportRepository(
        private val reportApi: ReportApi
) {
    suspend fun reportMember(memberId: Int, reason: String) = runCatching {
        reportApi.report(memberId, reason)
    }.unwrap()
}
