/*
 * Builds the app's Material 3 button composables on top of Button and OutlinedButton, taking
 * default colors from color resources and sizes from the theme objects. AppButton is the shared
 * filled base: PrimaryButton and SecondaryButton only forward their arguments to it with different
 * color defaults, and AppInactiveButton calls it with isActive false. AppButton and
 * AppOutlineButton turn two flags, enabled and isActive, into a container color and a text color.
 * The text color is computed here and handed to AppText rather than left to the button's content
 * color. AppIconButton and AppOutlineButton call the Material buttons directly, adding an icon or
 * a border.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import theme.AppBorderSizes
import theme.AppCornerSizes
import theme.AppElevations
import theme.AppSpacing
import theme.AppTextStyles

/**
 * The default shape is derived from customCorners: true gives RoundedCornerShape(cornerSize),
 * false gives ButtonDefaults.shape. Passing shape explicitly means customCorners and cornerSize
 * have no effect. isActive only changes colors and never enabled, so a non-active button still
 * calls onClick.
 */
@Composable
fun AppButton(
    modifier: Modifier,
    text: String = "Button",
    containerColor: Color = colorResource(R.color.primaryButtonColor),
    disabledContainerColor: Color = colorResource(R.color.primaryDisableButtonColor),
    textColor: Color = colorResource(R.color.primaryButtonTextColor),
    nonActiveTextColor: Color = colorResource(R.color.primaryNonActiveTextColor),
    nonActiveContainerColor: Color = colorResource(R.color.primaryNonActiveButtonColor),
    disabledTextColor: Color = colorResource(R.color.primaryDisableTextColor),
    textStyle: TextStyle = AppTextStyles.buttonText,
    customCorners: Boolean = true,
    cornerSize: Dp = AppCornerSizes.medium,
    shape: Shape = if (customCorners) RoundedCornerShape(cornerSize) else ButtonDefaults.shape,
    applyUppercase: Boolean = true,
    enabled: Boolean = true,
    isActive: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(defaultElevation = AppElevations.button),
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {}
) {
    // The container color is chosen in two steps: isActive picks containerColor or
    // nonActiveContainerColor as the enabled fill, and Button switches to disabledContainerColor
    // when enabled is false. For example, enabled = true with isActive = false gives
    // nonActiveContainerColor with nonActiveTextColor. enabled = false gives
    // disabledContainerColor and disabledTextColor whatever isActive is.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isActive) containerColor else nonActiveContainerColor,
            disabledContainerColor = disabledContainerColor
        ),
        elevation = elevation,
        contentPadding = contentPadding
    ) {
        // A disabled state wins over a non-active one.
        AppText(
            Modifier.padding(vertical = AppSpacing.small),
            text,
            if (!enabled) disabledTextColor else if (!isActive) nonActiveTextColor else textColor,
            textStyle,
            applyUppercase,
            maxLines
        )
    }
}

/**
 * Unlike AppButton, it has no isActive state and no elevation parameter, so Button's default
 * elevation applies. containerColor and textColor have no defaults and must be passed.
 */
@Composable
fun AppIconButton(
    modifier: Modifier = Modifier,
    text: String = "Button",
    containerColor: Color,
    disabledContainerColor: Color = colorResource(R.color.primaryDisableButtonColor),
    textColor: Color,
    disabledTextColor: Color = colorResource(R.color.white),
    textStyle: TextStyle = AppTextStyles.buttonText,
    shape: Shape = RoundedCornerShape(AppCornerSizes.medium),
    applyUppercase: Boolean = true,
    enabled: Boolean = true,
    isIconEnd: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    iconRes: Int = R.drawable.ic_arrow_back,
    iconTint: Color = colorResource(R.color.text_color_primary),
    iconSize: Dp = 13.dp,
    iconTextSpacer: Dp = AppSpacing.small,
    onClick: () -> Unit = {}
) {
    // Only the container colors go into buttonColors; the text color is picked below from enabled
    // alone.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = disabledContainerColor
        ),
        contentPadding = contentPadding
    ) {
        // isIconEnd picks one of two layouts: false gives icon, spacer, text, and true gives text,
        // spacer, icon. The spacer always sits between icon and text, so iconTextSpacer is the gap
        // in both layouts.
        if (!isIconEnd) {
            // The icon has a null content description, so accessibility services treat it as
            // decorative. Its tint stays iconTint even when the button is disabled.
            Icon(painterResource(iconRes), null, Modifier.size(iconSize), iconTint)
            Spacer(Modifier.width(iconTextSpacer))
        }
        // No maxLines is passed here, so AppText's own default applies instead of AppButton's
        // Int.MAX_VALUE.
        AppText(
            Modifier.padding(vertical = AppSpacing.small),
            text,
            if (enabled) textColor else disabledTextColor,
            textStyle,
            applyUppercase
        )
        if (isIconEnd) {
            Spacer(Modifier.width(iconTextSpacer))
            Icon(painterResource(iconRes), null, Modifier.size(iconSize), iconTint)
        }
    }
}

@Composable
fun AppOutlineButton(
    modifier: Modifier,
    text: String = "Outline",
    textStyle: TextStyle = AppTextStyles.buttonText,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    textColor: Color = colorResource(R.color.outlineButtonTextColor),
    borderColor: Color = colorResource(R.color.primary),
    disabledTextColor: Color = colorResource(R.color.outlineDisableTextColor),
    containerColor: Color = colorResource(R.color.outlineButtonColor),
    disabledContainerColor: Color = colorResource(R.color.outlineDisableButtonColor),
    nonActiveContainerColor: Color = colorResource(R.color.outlineNonActiveButtonColor),
    nonActiveTextColor: Color = colorResource(R.color.outlineNonActiveTextColor),
    enabled: Boolean = true,
    isActive: Boolean = true,
    customCorners: Boolean = true,
    applyUppercase: Boolean = true,
    cornerSize: Dp = AppCornerSizes.medium,
    borderSize: Dp = AppBorderSizes.thin,
    maxLines: Int = Int.MAX_VALUE,
    verticalPadding: Dp = AppSpacing.small,
    onClick: () -> Unit = {}
) {
    // Filled buttonColors are used rather than outlined ones, so containerColor fills the outlined
    // button. isActive swaps in nonActiveContainerColor, and disabledContainerColor takes over
    // when enabled is false.
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (isActive) containerColor else nonActiveContainerColor,
        disabledContainerColor = disabledContainerColor
    )
    // This follows the same rule as AppButton's shape default: customCorners false falls back to
    // ButtonDefaults.outlinedShape and ignores cornerSize.
    val shape = if (customCorners) RoundedCornerShape(cornerSize) else ButtonDefaults.outlinedShape
    // The border uses borderColor and borderSize in every state; only the fill and the text color
    // change when the button is disabled or non-active.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = BorderStroke(borderSize, borderColor),
        contentPadding = contentPadding
    ) {
        // A disabled state wins over a non-active one.
        AppText(
            Modifier.padding(vertical = verticalPadding),
            text,
            if (!enabled) disabledTextColor else if (!isActive) nonActiveTextColor else textColor,
            textStyle,
            applyUppercase,
            maxLines
        )
    }
}

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String = "Primary",
    isActive: Boolean = true,
    enabled: Boolean = true,
    disabledContainerColor: Color = colorResource(R.color.primaryDisableButtonColor),
    disabledTextColor: Color = colorResource(R.color.primaryDisableTextColor),
    containerColor: Color = colorResource(R.color.primaryButtonColor),
    textColor: Color = colorResource(R.color.primaryButtonTextColor),
    nonActiveContainerColor: Color = colorResource(R.color.primaryNonActiveButtonColor),
    nonActiveTextColor: Color = colorResource(R.color.primaryNonActiveTextColor),
    textStyle: TextStyle = AppTextStyles.buttonText,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(defaultElevation = AppElevations.button),
    customCorners: Boolean = true,
    applyUppercase: Boolean = true,
    cornerSize: Dp = AppCornerSizes.medium,
    onClick: () -> Unit = {}
) {
    // A pure pass-through to AppButton with primary color resources. maxLines and shape are not
    // forwarded, so maxLines stays Int.MAX_VALUE and the shape is derived from customCorners and
    // cornerSize.
    AppButton(
        modifier = modifier,
        text = text,
        containerColor = containerColor,
        disabledContainerColor = disabledContainerColor,
        textColor = textColor,
        nonActiveTextColor = nonActiveTextColor,
        nonActiveContainerColor = nonActiveContainerColor,
        disabledTextColor = disabledTextColor,
        textStyle = textStyle,
        customCorners = customCorners,
        cornerSize = cornerSize,
        applyUppercase = applyUppercase,
        enabled = enabled,
        isActive = isActive,
        contentPadding = contentPadding,
        elevation = elevation,
        onClick = onClick
    )
}

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String = "Secondary",
    textStyle: TextStyle = AppTextStyles.buttonText,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    containerColor: Color = colorResource(R.color.secondaryButtonColor),
    textColor: Color = colorResource(R.color.secondaryButtonTextColor),
    disabledContainerColor: Color = colorResource(R.color.secondaryDisableButtonColor),
    disabledTextColor: Color = colorResource(R.color.secondaryDisableTextColor),
    nonActiveContainerColor: Color = colorResource(R.color.secondaryNonActiveButtonColor),
    nonActiveTextColor: Color = colorResource(R.color.secondaryNonActiveTextColor),
    enabled: Boolean = true,
    isActive: Boolean = true,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(defaultElevation = AppElevations.button),
    onClick: () -> Unit = {}
) {
    // Forwards to AppButton with secondary color resources. customCorners, cornerSize,
    // applyUppercase and maxLines are not exposed, so a secondary button always gets
    // RoundedCornerShape(AppCornerSizes.medium) and uppercase text.
    AppButton(
        modifier = modifier,
        text = text,
        containerColor = containerColor,
        disabledContainerColor = disabledContainerColor,
        textColor = textColor,
        nonActiveTextColor = nonActiveTextColor,
        nonActiveContainerColor = nonActiveContainerColor,
        disabledTextColor = disabledTextColor,
        textStyle = textStyle,
        enabled = enabled,
        isActive = isActive,
        contentPadding = contentPadding,
        elevation = elevation,
        onClick = onClick
    )
}

/** AppButton in its non-active colors, with no click handler. */
@Composable
fun AppInactiveButton(modifier: Modifier, label: String, style: TextStyle) {
    // enabled keeps its default of true, so the primary non-active colors are shown rather than
    // the disabled ones, and the Button still accepts taps.
    AppButton(modifier = modifier, text = label, textStyle = style, isActive = false)
}
