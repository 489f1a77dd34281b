package report.validation

import com.jalriza.soltalia.android.utils.forms.validation.FieldValidation

/**
 * The report form's check, as the report screen's dependencies hand it on.
 */
class ReportValidation {
    fun validateMinimumChars(message: String) = createReportValidation(message)
}

/**
 * A reason under two characters after trimming, including an all-whitespace one, counts as EMPTY.
 */
fun createReportValidation(reportReason: String): FieldValidation = FieldValidation(
        fieldName = FieldValidation.FieldName.REPORT,
        type = if (reportReason.trim().length < 2)
            FieldValidation.Type.EMPTY else FieldValidation.Type.NO_ERROR
)
