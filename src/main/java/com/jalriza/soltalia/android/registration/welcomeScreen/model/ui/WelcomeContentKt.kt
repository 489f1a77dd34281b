/*
 * Builds the lower half of a welcome screen inside a Column: a bordered login button, a
 * right-aligned forgot-password link, a create-account button, optional social sign-in buttons and
 * a footer with terms and privacy links. WelcomeContent is the entry point. It emits Social only
 * when isSocialVisible is true, and Social then shows each provider button according to its own
 * flag. Every click goes to a caller-supplied callback except the two footer links, which open
 * URLs from string resources through the platform URI handler.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.architecture.extensions.logOnFailure
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.SocialButton
import soltalia.android.ui.compose.spannableText.SpannableClickableText
import theme.AppBorders
import theme.AppCorners
import theme.AppDimens
import theme.AppTextSizes
import theme.AppTextStyles

/**
 * Needs a ColumnScope receiver because it uses Column-only modifiers: weight on the spacers and
 * align on the forgot-password button.
 */
@Composable
fun ColumnScope.WelcomeContent(
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    isSocialVisible: Boolean,
    onGoogleClick: () -> Unit,
    isGoogleVisible: Boolean,
    onFacebookClick: () -> Unit,
    isFacebookVisible: Boolean
) {
    // Weights 1f here and 0.75f at the lower spacer split the column's free height 4:3. For
    // example, 700dp left over gives 400dp above the buttons and 300dp above the footer.
    Spacer(modifier = Modifier.weight(1f))
    // Has no bottom padding, so the forgot-password link sits directly under the login button. The
    // label comes from welcomeTextLambda.
    TextButton(
        onClick = onLoginClick,
        modifier = Modifier.fillMaxWidth(1f).padding(start = AppDimens.margin, top = AppDimens.margin, end = AppDimens.margin),
        shape = RoundedCornerShape(AppCorners.button),
        border = BorderStroke(
            AppBorders.DP_2_5,
            colorResource(id = R.color.welcomeScreenLogInBorder)
        ),
        contentPadding = PaddingValues(AppDimens.margin),
        content = welcomeTextLambda
    )
    // Alignment.End right-aligns this link within the column, while the other buttons span the
    // full width.
    TextButton(
        onClick = onForgotPasswordClick,
        modifier = Modifier.align(Alignment.End),
        contentPadding = PaddingValues(horizontal = AppDimens.margin),
        content = forgotPasswordTextLambda
    )

    AppButton(
        modifier = Modifier.fillMaxWidth(1f).padding(start = AppDimens.margin, end = AppDimens.margin),
        text = stringResource(id = R.string.welcome_create_account),
        textStyle = AppTextStyles.textTitle,
        contentPadding = PaddingValues(AppDimens.buttonPadding),
        onClick = onRegisterClick
    )
    // When this is false, the Google and Facebook flags and callbacks are not used at all.
    if(isSocialVisible) {
        Social(
            isGoogleVisible = isGoogleVisible,
            isFacebookVisible = isFacebookVisible,
            onGoogleClick = onGoogleClick,
            onFacebookClick = onFacebookClick
        )
    }
    Spacer(modifier = Modifier.weight(0.75f))
    Footer()
}

@Composable
fun ColumnScope.Social(isGoogleVisible:Boolean, isFacebookVisible:Boolean, onGoogleClick: () -> Unit, onFacebookClick: () -> Unit){
    // The divider sits above the provider buttons. Its bottom gap is AppDimens.separator, which is
    // smaller in name than the vertical margin above it.
    SocialDivider(Modifier.padding(AppDimens.margin, AppDimens.verticalMargin, AppDimens.margin, AppDimens.separator))
    if(isGoogleVisible) {
        SocialButton(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppDimens.margin),
            text = stringResource(id = R.string.welcome_sign_in_google),
            icon = painterResource(id = R.drawable.ic_google),
            onClick = onGoogleClick,
        )
    }
    // The social info message below is shown only together with the Facebook button, so with
    // Google alone no message appears.
    if(isFacebookVisible) {
        SocialButton(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppDimens.margin),
            text = stringResource(id = R.string.welcome_sign_in_facebook),
            icon = painterResource(id = R.drawable.ic_facebook),
            onClick = onFacebookClick
        )
        AppText(
            text = stringResource(id = R.string.welcome_info_social_msg),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.textSmall
        )
    }
}

@Composable
fun SocialDivider(modifier: Modifier = Modifier) {
    // Both dividers take weight 1f, so they share equally whatever width the centre text leaves.
    Row(modifier = modifier.fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically) {
        HorizontalDivider(
            modifier = Modifier.weight(1f).padding(horizontal = AppDimens.separator),
            thickness = 1.dp,
            color = colorResource(id = R.color.text_color_on_background)
        )
        AppText(text = stringResource(id = R.string.welcome_or_sign_in_with), color = colorResource(id = R.color.text_color_on_background), style = AppTextStyles.textLarge)
        HorizontalDivider(
            modifier = Modifier.weight(1f).padding(horizontal = AppDimens.separator),
            thickness = 1.dp,
            color = colorResource(id = R.color.text_color_on_background)
        )
    }
}

@Composable
fun ColumnScope.Footer() {
    // Read once during composition and captured by both onClick lambdas below. The URL strings are
    // resolved here too, because stringResource cannot be called inside a click callback.
    val uriHandler = LocalUriHandler.current
    val terms = stringResource(R.string.terms)
    val termsUrl = stringResource(R.string.app_terms_url)
    // The same terms string is inserted into the welcome_terms format and passed as subText, so
    // the clickable part matches the inserted text. If openUri throws, runCatching catches the
    // error and logOnFailure handles it, so a failed link does not crash the click.
    SpannableClickableText(
        modifier = Modifier.padding(
            start = AppDimens.margin,
            top = AppDimens.margin,
            end = AppDimens.margin
        ),
        fullText = stringResource(R.string.welcome_terms, terms),
        subText = terms,
        textStyle = AppTextStyles.textRegular,
        subTextWeight = FontWeight.Normal,
        subTextSize = AppTextSizes.regular,
        textAlign = TextAlign.Center,
        textColorRes = R.color.welcome_text_color,
        spanColorRes = R.color.welcomeScreenClickableText,
        onClick = {
            runCatching { uriHandler.openUri(termsUrl) }.logOnFailure()
        }
    )

    // This is the word inserted into the privacy-policy sentence, and it doubles as the clickable
    // subText.
    val here = stringResource(R.string.here)
    val privacyUrl = stringResource(R.string.app_privacy_url)

    // Takes only bottom padding, while the terms text takes only top padding. This keeps the two
    // footer lines tight together with a margin around the pair.
    SpannableClickableText(
        modifier = Modifier.padding(
            start = AppDimens.margin,
            end = AppDimens.margin,
            bottom = AppDimens.margin
        ),
        fullText = stringResource(R.string.welcome_privacy_policy, here),
        subText = here,
        textStyle = AppTextStyles.textRegular,
        subTextWeight = FontWeight.Normal,
        subTextSize = AppTextSizes.regular,
        textAlign = TextAlign.Center,
        textColorRes = R.color.welcome_text_color,
        spanColorRes = R.color.welcomeScreenClickableText,
        onClick = {
            runCatching { uriHandler.openUri(privacyUrl) }.logOnFailure()
        }
    )
}

/**
 * Declared once at top level rather than as an inline lambda. The inner Row takes weight(1f) of
 * the TextButton's RowScope and fixes the height at buttonHeight. The weighted, centre-aligned
 * Text then centres the label across the whole button.
 */
private val welcomeTextLambda: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.
        height(AppDimens.buttonHeight).
        weight(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.login),
            color = colorResource(id = R.color.welcome_text_color),
            textAlign = TextAlign.Center,
            style = AppTextStyles.textTitle,
            modifier = Modifier.
            weight(1f),
        )
    }
}

/**
 * Underlined text with a fixed height of buttonHeight. The caller sets only horizontal content
 * padding, so this height sets the link's touch height.
 */
private val forgotPasswordTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.welcome_forgot_password),
        color = colorResource(id = R.color.welcome_text_color),
        style = AppTextStyles.textRegular,
        textDecoration = TextDecoration.Underline,
        modifier = Modifier.
        height(AppDimens.buttonHeight)
    )
}
