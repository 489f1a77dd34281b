/*
 * Immutable state for ReportDialogContent; empty strings show as blank text.
 */
package com.jalriza.soltalia.report.model.ui

data class ReportVisual(
    val reason : String = "",
    val error : String = "",
    val info : String = "",
)
