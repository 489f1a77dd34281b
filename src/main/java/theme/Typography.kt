/*
 * Defines the app's text styles as one small type scale, TypeScale, plus many named aliases of it
 * that screens refer to by name, spread over several objects and top-level values. Each alias is a
 * reference to a TypeScale entry, so all names mapped to one entry share one TextStyle instance
 * and change together when that entry changes. The file also holds bare sp sizes and
 * FontFamily.Default values. These are not derived from TypeScale and do not follow a change to
 * it.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's type scale: every named style below is one of these (the code style alone is larger).
 */
internal object TypeScale {
    /**
     * Sizes are in sp, so they scale with the user's font size setting. No entry sets a font
     * family, so text in these styles uses the default family unless a caller merges one in.
     */
    val caption = TextStyle(fontSize = 12.sp)
    val captionBold = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val body = TextStyle(fontSize = 14.sp)
    val bodyBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val large = TextStyle(fontSize = 16.sp)
    val largeBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    /**
     * button sits between large and largeBold: it is 16 sp at Medium weight, heavier than large
     * text but lighter than bold text of the same size.
     */
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val headline = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
}

/**
 * Many names here resolve to the same entry; for example body, bodyStyle, normal and regular are
 * all the 14 sp body style. To restyle one of them alone, point it at a new TypeScale entry rather
 * than editing the shared one.
 */
object AppTextStyles {
    val BodySmall = TypeScale.caption
    val LabelMedium = TypeScale.caption
    val TitleMedium = TypeScale.title
    val actionText = TypeScale.bodyBold
    val appText = TypeScale.body
    val body = TypeScale.body
    val bodyLarge = TypeScale.large
    val bodyStyle = TypeScale.body
    val bold = TypeScale.bodyBold
    /**
     * button is the 12 sp regular caption, not TypeScale.button; buttonLabel and buttonText below
     * are the 16 sp medium button style.
     */
    val button = TypeScale.caption
    val buttonLabel = TypeScale.button
    val buttonText = TypeScale.button
    val caption = TypeScale.caption
    val captionText = TypeScale.caption
    val counter = TypeScale.captionBold
    val dropDownItem = TypeScale.body
    val error = TypeScale.caption
    val fieldText = TypeScale.body
    val headline = TypeScale.headline
    val iconLabel = TypeScale.caption
    val imageLabel = TypeScale.caption
    val input = TypeScale.body
    val inputText = TypeScale.body
    val label = TypeScale.caption
    val labelStyle = TypeScale.caption
    val linkText = TypeScale.body
    val lockedCount = TypeScale.captionBold
    val logoDescription = TypeScale.body
    val logoFree = TypeScale.body
    val normal = TypeScale.body
    val overlayLabel = TypeScale.caption
    val pageIndicatorText = TypeScale.caption
    val placeholderBody = TypeScale.body
    val placeholderCaption = TypeScale.caption
    val placeholderTitle = TypeScale.title
    val privateCountText = TypeScale.caption
    val privatePhotosCaption = TypeScale.caption
    val profile_location = TypeScale.body
    val profile_name = TypeScale.large
    val regular = TypeScale.body
    val request_photo_button_text = TypeScale.button
    val secondary = TypeScale.body
    val subtitle = TypeScale.button
    val tabLabel = TypeScale.caption
    val textLarge = TypeScale.large
    val textRegular = TypeScale.body
    val textSmall = TypeScale.caption
    val textStyleLabel = TypeScale.caption
    val textStyleTitle = TypeScale.headline
    val textTitle = TypeScale.headline
    val textWithLink = TypeScale.body
    val timeAgo = TypeScale.caption
    val title = TypeScale.title
    val titleStyle = TypeScale.title
}

object AppTypography {
    val actionButton = TypeScale.button
    val attributeLabel = TypeScale.caption
    val attributeValue = TypeScale.body
    val body = TypeScale.body
    val bodyLarge = TypeScale.large
    val bodyMedium = TypeScale.body
    val bodyStyle = TypeScale.body
    val button = TypeScale.button
    val buttonTextStyle = TypeScale.button
    val captionStyle = TypeScale.caption
    /**
     * codeStyle is the only style built outside TypeScale: 24 sp bold, two sp above headline, so a
     * change to the scale never reaches it.
     */
    val codeStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val emptyLabel = TypeScale.caption
    val errorStyle = TypeScale.caption
    val headlineMedium = TypeScale.headline
    val headlineStyle = TypeScale.headline
    val k = TypeScale.body
    val l = TypeScale.body
    val label = TypeScale.caption
    val labelLarge = TypeScale.large
    val labelStyle = TypeScale.caption
    val linkStyle = TypeScale.body
    val message = TypeScale.body
    val n = TypeScale.body
    val navigationButton = TypeScale.button
    val secondaryButton = TypeScale.button
    val sectionTitle = TypeScale.title
    val signUpInfo = TypeScale.caption
    val signUpInfoFree = TypeScale.caption
    val sm = TypeScale.caption
    val smallStyle = TypeScale.caption
    val socialButton = TypeScale.button
    val subtitle = TypeScale.button
    val subtitleStyle = TypeScale.button
    val timerStyle = TypeScale.caption
    val title = TypeScale.title
    val titleLarge = TypeScale.headline
    val titleMedium = TypeScale.title
    val titleStyle = TypeScale.title
    val toggleLabelStyle = TypeScale.caption
}

object TextStyles {
    /**
     * Body and body would both compile to a JVM getter named getBody and clash. The annotation
     * renames the getter that Java sees, while Kotlin code still writes TextStyles.Body.
     */
    @get:JvmName("getBodyUpper")
    val Body = TypeScale.body
    /**
     * This is the same clash as with Body: Title and title would share the getter getTitle.
     */
    @get:JvmName("getTitleUpper")
    val Title = TypeScale.title
    val body = TypeScale.body
    val caption = TypeScale.caption
    val defaultStyle = TypeScale.body
    val description = TypeScale.body
    val memberLocation = TypeScale.body
    val memberLookingFor = TypeScale.body
    val memberName = TypeScale.largeBold
    val messageHint = TypeScale.caption
    val messageInput = TypeScale.body
    val nameStyle = TypeScale.largeBold
    val primaryBold = TypeScale.bodyBold
    val reportUser = TypeScale.body
    val secondary = TypeScale.body
    val sectionText = TypeScale.body
    val sectionTitle = TypeScale.title
    val stopSpam = TypeScale.body
    /**
     * Lowercase title is the 14 sp bold bodyBold entry, while Title above is the 18 sp title
     * entry.
     */
    val title = TypeScale.bodyBold
    val toggleButton = TypeScale.caption
    val toggleButtons = TypeScale.button
    val typingIndicator = TypeScale.caption
}

object Typography {
    val body = TypeScale.body
    val body1 = TypeScale.body
    val buttonTextStyle = TypeScale.button
    val checkBoxText = TypeScale.body
    /**
     * FontFamily.Default is Compose's platform default family, so these values select no custom
     * typeface.
     */
    val checkBoxTextFontFamily = FontFamily.Default
    val counter = TypeScale.captionBold
    val dialogMessage = TypeScale.body
    val dialogTitle = TypeScale.headline
    val dropDownItemFontFamily = FontFamily.Default
    val h3 = TypeScale.headline
    val h4 = TypeScale.title
    val info = TypeScale.caption
    val label = TypeScale.caption
    val titleStyle = TypeScale.title
}

object AppTextStyle {
    val buttonText = TypeScale.button
}

object TextStyleGeneral {
    val regular = TypeScale.body
}

object SettingsStyles {
    val forgotPasswordTextStyle = TypeScale.body
    val welcomeTextStyle = TypeScale.headline
}

object AppStyles {
    val messageStyle = TypeScale.body
    val titleStyle = TypeScale.title
}

object AppTextAppearance {
    val bodyMediumBold = TypeScale.bodyBold
    val bodyMediumRegular = TypeScale.body
}

object SmallTypography {
    val info = TypeScale.caption
}

object AppToolbarStyles {
    val Default = TypeScale.body
}

/**
 * These are plain sp sizes with no weight or family; here title is 12 sp, below body's 14 sp.
 */
object AppFontSizes {
    val body = 14.sp
    val title = 12.sp
}

object FontSizes {
    val forgotPasswordTextSize = 14.sp
    val label = 12.sp
    val welcomeTextSize = 18.sp
}

object AppTextSizes {
    val regular = 14.sp
    val titleMinSize = 18.sp
}

object TextSizes {
    val defaultSize = 14.sp
}

object AppFonts {
    val chipsText = TypeScale.caption
    val errorFontFamily = FontFamily.Default
    val inputFontFamily = FontFamily.Default
    val labelFontFamily = FontFamily.Default
    val pickerFontFamily = FontFamily.Default
    val subtitleFont = FontFamily.Default
    val titleFont = FontFamily.Default
}

/**
 * Top-level values compile into the TypographyKt class, so Java callers reach them as its static
 * getters, while Kotlin callers import them from the theme package.
 */
val BodyLarge = TypeScale.large
val BodyMedium = TypeScale.body
val BodyTextStyle = TypeScale.body
/**
 * LargeFontSize is 12 sp, the caption size, which is smaller than MessageFontSize's 14 sp.
 */
val LargeFontSize = 12.sp
val MessageFontSize = 14.sp
val MessageTextStyle = TypeScale.body
val NotificationsTextPreset = TypeScale.body
val NotificationsTextPresetBold = TypeScale.bodyBold
val SignUpFlowTextStyle = TypeScale.body
val SignUpReadOnlyButtonTextStyle = TypeScale.button
val TitleLarge = TypeScale.headline
val TitleTextStyle = TypeScale.title
val appFontFamily = FontFamily.Default
val bodyTextSize = 14.sp
val counterTextStyle = TypeScale.caption
val defaultTextStyle = TypeScale.body
val emptyStateTextStyle = TypeScale.body
/**
 * highlightedText16 is largeBold (16 sp bold), and regularText14 below is the 14 sp body entry.
 */
val highlightedText16 = TypeScale.largeBold
val labelTextStyle = TypeScale.caption
val primaryTextStyle = TypeScale.body
val regularText14 = TypeScale.body
val sectionTitleFontSize = 18.sp
val text5 = TypeScale.body
val titleStyle = TypeScale.title
val toggleButtonTextStyle = TypeScale.button
