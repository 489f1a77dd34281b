/*
 * Renders the body of a report dialog as a stateless composable: a title, a reason prompt, a
 * multi-line reason field, an error and info row, and Cancel and Report buttons. All shown text
 * comes from ReportVisual. Each edit only goes out through onMessageChanged, so the caller must
 * store the new reason and pass back an updated ReportVisual, or the field will not change. The
 * top-level elements have no wrapping layout of their own, so the caller's parent layout decides
 * how they are arranged.
 */
package com.jalriza.soltalia.report.model.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.alertDialog.DialogMessage
import soltalia.android.ui.compose.alertDialog.DialogTitle
import theme.AppCorners
import theme.AppDimens
import theme.AppTextStyles
import com.openrelationship.main.R

/**
 * The defaults let callers or previews leave out arguments. With an empty ReportVisual the field
 * is blank and the Report button starts disabled.
 */
@Composable
fun ReportDialogContent(
    reportVisual : ReportVisual = ReportVisual(),
    onMessageChanged : (String) -> Unit = {},
    onReportClicked : () -> Unit = {},
    onCancelClicked : () -> Unit = {}
){
    DialogTitle(
        modifier = Modifier,
        text = stringResource(id = R.string.report_report_user)
    )

    DialogMessage(
        modifier = Modifier
            .padding(top = AppDimens.dialogSpacing),
        text = stringResource(id = R.string.report_reason_label)
    )
    // Padding comes before background in the chain, so the rounded colored fill sits inside the
    // top spacing, not behind it. Equal minLines and maxLines fix the field at ten lines tall, and
    // longer text scrolls inside it. Both border colors match the fill, so the outline blends into
    // the background.
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = AppDimens.dialogSpacing)
            .background(
                color = colorResource(id = R.color.reportUSerTextViewBackground),
                shape = RoundedCornerShape(AppCorners.radius)
            )
        , value = reportVisual.reason , onValueChange = {onMessageChanged(it)}

        ,textStyle = AppTextStyles.fieldText.copy(color = colorResource(id = R.color.reportUserTextColor))

        ,singleLine = false
        ,maxLines = 10
        ,minLines = 10
        ,shape = RoundedCornerShape(AppCorners.radius)
        ,colors = OutlinedTextFieldDefaults.colors(
            cursorColor = colorResource(id = R.color.reportUserTextColor),
            focusedBorderColor = colorResource(id = R.color.reportUSerTextViewBackground),
            unfocusedBorderColor = colorResource(id = R.color.reportUSerTextViewBackground),

        )
    )

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ){
        // Each text has weight 1, so error and info split the row in half, and each is cut to one
        // line with an ellipsis. An empty string still keeps its half of the row.
        AppText(
            modifier = Modifier
                .weight(1f),
            text = reportVisual.error,
            color = colorResource(id = R.color.sign_up_error),
            style = AppTextStyles.error,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        AppText(
            modifier = Modifier
                .weight(1f)
                .padding(start = AppDimens.textSpacing),
            text = reportVisual.info,
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.error.copy(textAlign = TextAlign.End),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppDimens.dialogSpacing)
    ){
        AppButton(
            modifier = Modifier
                .weight(1f)
            ,
            text = stringResource(id = R.string.report_cancel),
            onClick = onCancelClicked
        )

        // isNotBlank keeps the button disabled for empty or whitespace-only reasons, so a reason
        // of "   " leaves it off.
        AppButton(
            modifier = Modifier
                .weight(1f)
                .padding(start = AppDimens.buttonSpacing)
            ,
            text = stringResource(id = R.string.report_report),
            enabled = reportVisual.reason.isNotBlank()
            ,
            onClick = onReportClicked
        )
    }
}
