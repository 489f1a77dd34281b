package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTextStyles {
    val BodySmall = TextStyle(fontSize = 12.sp)
    val LabelMedium = TextStyle(fontSize = 12.sp)
    val TitleMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val actionText = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val appText = TextStyle(fontSize = 14.sp)
    val body = TextStyle(fontSize = 14.sp)
    val bodyLarge = TextStyle(fontSize = 16.sp)
    val bodyStyle = TextStyle(fontSize = 14.sp)
    val bold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val buttonLabel = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val buttonText = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val caption = TextStyle(fontSize = 12.sp)
    val captionText = TextStyle(fontSize = 12.sp)
    val counter = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val dropDownItem = TextStyle(fontSize = 14.sp)
    val error = TextStyle(fontSize = 12.sp)
    val fieldText = TextStyle(fontSize = 14.sp)
    val headline = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val iconLabel = TextStyle(fontSize = 12.sp)
    val imageLabel = TextStyle(fontSize = 12.sp)
    val input = TextStyle(fontSize = 14.sp)
    val inputText = TextStyle(fontSize = 14.sp)
    val label = TextStyle(fontSize = 12.sp)
    val labelStyle = TextStyle(fontSize = 12.sp)
    val linkText = TextStyle(fontSize = 14.sp)
    val lockedCount = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val logoDescription = TextStyle(fontSize = 14.sp)
    val logoFree = TextStyle(fontSize = 14.sp)
    val normal = TextStyle(fontSize = 14.sp)
    val overlayLabel = TextStyle(fontSize = 12.sp)
    val pageIndicatorText = TextStyle(fontSize = 12.sp)
    val placeholderBody = TextStyle(fontSize = 14.sp)
    val placeholderCaption = TextStyle(fontSize = 12.sp)
    val placeholderTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val privateCountText = TextStyle(fontSize = 12.sp)
    val privatePhotosCaption = TextStyle(fontSize = 12.sp)
    val profile_location = TextStyle(fontSize = 14.sp)
    val profile_name = TextStyle(fontSize = 16.sp)
    val regular = TextStyle(fontSize = 14.sp)
    val request_photo_button_text = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val secondary = TextStyle(fontSize = 14.sp)
    val subtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val tabLabel = TextStyle(fontSize = 12.sp)
    val textLarge = TextStyle(fontSize = 16.sp)
    val textRegular = TextStyle(fontSize = 14.sp)
    val textSmall = TextStyle(fontSize = 12.sp)
    val textStyleLabel = TextStyle(fontSize = 12.sp)
    val textStyleTitle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val textTitle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val textWithLink = TextStyle(fontSize = 14.sp)
    val timeAgo = TextStyle(fontSize = 12.sp)
    val title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val titleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

object AppTypography {
    val actionButton = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val attributeLabel = TextStyle(fontSize = 12.sp)
    val attributeValue = TextStyle(fontSize = 14.sp)
    val body = TextStyle(fontSize = 14.sp)
    val bodyLarge = TextStyle(fontSize = 16.sp)
    val bodyMedium = TextStyle(fontSize = 14.sp)
    val bodyStyle = TextStyle(fontSize = 14.sp)
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val buttonTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val captionStyle = TextStyle(fontSize = 12.sp)
    val codeStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val emptyLabel = TextStyle(fontSize = 12.sp)
    val errorStyle = TextStyle(fontSize = 12.sp)
    val headlineMedium = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val headlineStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val k = TextStyle(fontSize = 14.sp)
    val l = TextStyle(fontSize = 14.sp)
    val label = TextStyle(fontSize = 12.sp)
    val labelLarge = TextStyle(fontSize = 16.sp)
    val labelStyle = TextStyle(fontSize = 12.sp)
    val linkStyle = TextStyle(fontSize = 14.sp)
    val message = TextStyle(fontSize = 14.sp)
    val n = TextStyle(fontSize = 14.sp)
    val navigationButton = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val secondaryButton = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val sectionTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val signUpInfo = TextStyle(fontSize = 12.sp)
    val signUpInfoFree = TextStyle(fontSize = 12.sp)
    val sm = TextStyle(fontSize = 12.sp)
    val smallStyle = TextStyle(fontSize = 12.sp)
    val socialButton = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val subtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val subtitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val timerStyle = TextStyle(fontSize = 12.sp)
    val title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val titleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val titleMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val titleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val toggleLabelStyle = TextStyle(fontSize = 12.sp)
}

object TextStyles {
    @get:JvmName("getBodyUpper")
    val Body = TextStyle(fontSize = 14.sp)
    @get:JvmName("getTitleUpper")
    val Title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val body = TextStyle(fontSize = 14.sp)
    val caption = TextStyle(fontSize = 12.sp)
    val defaultStyle = TextStyle(fontSize = 14.sp)
    val description = TextStyle(fontSize = 14.sp)
    val memberLocation = TextStyle(fontSize = 14.sp)
    val memberLookingFor = TextStyle(fontSize = 14.sp)
    val memberName = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val messageHint = TextStyle(fontSize = 12.sp)
    val messageInput = TextStyle(fontSize = 14.sp)
    val nameStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val primaryBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val reportUser = TextStyle(fontSize = 14.sp)
    val secondary = TextStyle(fontSize = 14.sp)
    val sectionText = TextStyle(fontSize = 14.sp)
    val sectionTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val stopSpam = TextStyle(fontSize = 14.sp)
    val title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val toggleButton = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val toggleButtons = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val typingIndicator = TextStyle(fontSize = 12.sp)
}

object Typography {
    val body = TextStyle(fontSize = 14.sp)
    val body1 = TextStyle(fontSize = 14.sp)
    val buttonTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val checkBoxText = TextStyle(fontSize = 14.sp)
    val checkBoxTextFontFamily = FontFamily.Default
    val counter = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val dialogMessage = TextStyle(fontSize = 14.sp)
    val dialogTitle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val dropDownItemFontFamily = FontFamily.Default
    val h3 = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val h4 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val info = TextStyle(fontSize = 12.sp)
    val label = TextStyle(fontSize = 12.sp)
    val titleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

object AppTextStyle {
    val buttonText = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
}

object TextStyleGeneral {
    val regular = TextStyle(fontSize = 14.sp)
}

object SettingsStyles {
    val forgotPasswordTextStyle = TextStyle(fontSize = 14.sp)
    val welcomeTextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
}

object AppStyles {
    val messageStyle = TextStyle(fontSize = 14.sp)
    val titleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

object AppTextAppearance {
    val bodyMediumBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val bodyMediumRegular = TextStyle(fontSize = 14.sp)
}

object SmallTypography {
    val info = TextStyle(fontSize = 12.sp)
}

object AppToolbarStyles {
    val Default = TextStyle(fontSize = 14.sp)
}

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
    val chipsText = TextStyle(fontSize = 12.sp)
    val errorFontFamily = FontFamily.Default
    val inputFontFamily = FontFamily.Default
    val labelFontFamily = FontFamily.Default
    val pickerFontFamily = FontFamily.Default
    val subtitleFont = FontFamily.Default
    val titleFont = FontFamily.Default
}

val BodyLarge = TextStyle(fontSize = 16.sp)
val BodyMedium = TextStyle(fontSize = 14.sp)
val BodyTextStyle = TextStyle(fontSize = 14.sp)
val LargeFontSize = 12.sp
val MessageFontSize = 14.sp
val MessageTextStyle = TextStyle(fontSize = 14.sp)
val NotificationsTextPreset = TextStyle(fontSize = 14.sp)
val NotificationsTextPresetBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
val SignUpFlowTextStyle = TextStyle(fontSize = 14.sp)
val SignUpReadOnlyButtonTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
val TitleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
val TitleTextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val appFontFamily = FontFamily.Default
val bodyTextSize = 14.sp
val counterTextStyle = TextStyle(fontSize = 12.sp)
val defaultTextStyle = TextStyle(fontSize = 14.sp)
val emptyStateTextStyle = TextStyle(fontSize = 14.sp)
val highlightedText16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
val labelTextStyle = TextStyle(fontSize = 12.sp)
val primaryTextStyle = TextStyle(fontSize = 14.sp)
val regularText14 = TextStyle(fontSize = 14.sp)
val sectionTitleFontSize = 18.sp
val text5 = TextStyle(fontSize = 14.sp)
val titleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val toggleButtonTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
