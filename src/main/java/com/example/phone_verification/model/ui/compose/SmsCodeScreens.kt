/*
 * Renders four outcome states for phone code verification: a generic error, an error with a
 * tappable support phrase and a countdown, an SMS error, and a success confirmation. Each function
 * is stateless and builds the same centered column: a 77 dp icon, then a centered title and body
 * taken from string and color resources. The caller picks which screen to show and passes the
 * modifier, plus the remaining time, click handler or username where a screen needs them. The
 * functions share no state.
 */
package com.example.phone_verification.model.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.spannableText.SpannableClickableText
import theme.AppColors
import theme.AppDimens
import theme.AppTypography
import java.util.concurrent.TimeUnit

/**
 * Shows the error icon with the generic oops title and a something-went-wrong message, and takes
 * no data beyond the modifier.
 */
@Composable
fun OopsScreen(modifier: Modifier) {
    // The caller's modifier sizes the column. Children are centered horizontally, and the whole
    // group is centered vertically within the column.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        Image(
            painter = painterResource(R.drawable.ic_error_x),
            contentDescription = "",
            modifier = Modifier.size(77.dp).aspectRatio(1f)
        )

        // fillMaxWidth with centered text alignment lets a long title wrap while staying centered.
        // The top padding separates it from the icon.
        AppText(
            modifier = Modifier.fillMaxWidth(1f).padding(top = AppDimens.textPadding),
            text = stringResource(R.string.phone_code_verification_oops),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.titleStyle.copy(textAlign = TextAlign.Center)
        )

        AppText(
            modifier = Modifier.fillMaxWidth(1f).padding(top = AppDimens.textPadding),
            text = stringResource(R.string.phone_code_verification_oops_something_went_wrong),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.bodyStyle.copy(textAlign = TextAlign.Center)
        )
    }
}

/**
 * Uses the same icon and title as OopsScreen, but the body is a partly clickable sentence followed
 * by a countdown. timeLeft is in milliseconds, and onClick runs when the styled support phrase is
 * tapped.
 */
@Composable
fun SecurityScreen(modifier: Modifier, timeLeft: Long, onClick: () -> Unit) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {

        Image(
            painter = painterResource(R.drawable.ic_error_x),
            contentDescription = "",
            modifier = Modifier.size(77.dp).aspectRatio(1f)
        )

        AppText(
            modifier = Modifier.fillMaxWidth(1f).padding(top = AppDimens.textPadding),
            text = stringResource(R.string.phone_code_verification_oops),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.titleStyle.copy(textAlign = TextAlign.Center)
        )


        // The support phrase is inserted into the description template and also passed as subText.
        // That inserted phrase is the part that gets the primary color, underline, semi-bold
        // weight and the click. The same resource feeds both values, so the sub-text always occurs
        // in the full text.
        SpannableClickableText(
            modifier = Modifier.fillMaxWidth(1f).padding(top = AppDimens.textPadding),
            fullText = stringResource(
                R.string.phone_code_verification_oops_desc,
                stringResource(R.string.phone_code_verification_oops_customer_support)
            ),
            subText = stringResource(R.string.phone_code_verification_oops_customer_support),
            textStyle = AppTypography.bodyStyle,
            spanColorRes = R.color.primary,
            subTextDecoration = TextDecoration.Underline,
            subTextWeight = FontWeight.SemiBold,
            textColorRes = R.color.text_color_on_background,
            onClick = { onClick() }
        )

        // Adds a fixed gap from AppDimens before the timer, on top of the timer's own top padding.
        Spacer(modifier = Modifier.height(AppDimens.spacerHeight))

        // Hours are not wrapped, while minutes and seconds take % 60 of the total. For example,
        // timeLeft = 3,725,000 ms gives toHours 1, toMinutes 62 % 60 = 2 and toSeconds 3725 % 60 =
        // 5, which prints "01:02:05". At 100 hours or more the hour field prints three digits.
        // wrapContentWidth keeps the text only as wide as it needs, and the column centers it.
        AppText(
            modifier = Modifier.wrapContentWidth().padding(top = AppDimens.textPadding),
            text = stringResource(
                R.string.phone_code_verification_time_left,
                // Remaining time as hh:mm:ss
                String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(timeLeft),
                    TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60
                )
            ),
            color = colorResource(R.color.primary),
            style = AppTypography.timerStyle.copy(fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        )
    }
}

/**
 * Same layout as OopsScreen, with the SMS error title and description. It takes no data beyond the
 * modifier.
 */
@Composable
fun SmsErrorScreen(modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {

        Image(
            painter = painterResource(R.drawable.ic_error_x),
            contentDescription = "",
            modifier = Modifier.size(77.dp).aspectRatio(1f)
        )

        AppText(
            modifier = Modifier.fillMaxWidth(1f).padding(top = AppDimens.textPadding),
            text = stringResource(R.string.phone_code_verification_sms_error_title),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.titleStyle.copy(textAlign = TextAlign.Center)
        )

        AppText(
            modifier = Modifier.fillMaxWidth(1f).padding(top = AppDimens.textPadding),
            text = stringResource(R.string.phone_code_verification_sms_error_desc),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.bodyStyle.copy(textAlign = TextAlign.Center)
        )
    }
}

/**
 * Success variant: uses the check icon and fills the description template with username, so the
 * caller must pass the name to display.
 */
@Composable
fun VerifiedScreen(modifier: Modifier, username: String) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {

        Image(
            painter = painterResource(R.drawable.ic_pink_check),
            contentDescription = "",
            modifier = Modifier.size(77.dp).aspectRatio(1f)
        )

        AppText(
            modifier = Modifier.fillMaxWidth(1f).padding(top = AppDimens.textPadding),
            text = stringResource(R.string.phone_code_verification_verified),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.titleStyle.copy(textAlign = TextAlign.Center)
        )

        // username is the only format argument, and the template's placeholder decides where it
        // appears in the sentence.
        AppText(
            modifier = Modifier.fillMaxWidth(1f).padding(top = AppDimens.textPadding),
            text = stringResource(R.string.phone_code_verification_desc, username),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.bodyStyle.copy(textAlign = TextAlign.Center)
        )
    }
}
