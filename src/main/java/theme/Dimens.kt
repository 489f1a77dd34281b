package theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppDimens {
    val BADGE_MARGIN = 4.dp
    val DEFAULT = 8.dp
    val ICON_PADDING = 4.dp
    @get:JvmName("getLUpper")
    val L = 24.dp
    @get:JvmName("getSUpper")
    val S = 8.dp
    val SMALL = 8.dp
    val XL = 32.dp
    val XS = 4.dp
    val actionButtonPadding = 8.dp
    val badgeEndPadding = 4.dp
    val badgeHorizontalPadding = 4.dp
    val badgeVerticalPadding = 4.dp
    val base = 16.dp
    val borderRadiusSmall = 4.dp
    val borderWidth = 1.dp
    val borderWidthSelected = 2.dp
    val bottomInset = 8.dp
    val bottomPadding = 8.dp
    val buttonBottomPadding = 8.dp
    val buttonContentPadding = 4.dp
    val buttonCornerRadius = 8.dp
    val buttonHeight = 48.dp
    val buttonHorizontalPadding = 8.dp
    val buttonPadding = 8.dp
    val buttonPaddingHorizontal = 16.dp
    val buttonPaddingVertical = 8.dp
    val buttonSpacing = 8.dp
    val buttonTopPadding = 8.dp
    val buttonVerticalPadding = 8.dp
    val buttonsSpacing = 8.dp
    val buttonsTopPadding = 8.dp
    val centeredInputDimen = 48.dp
    val checkBoxSpacing = 8.dp
    val checkBoxTextPadding = 8.dp
    val codeTopSpacing = 8.dp
    val contentInitialHeight = 0.dp
    val contentPadding = 16.dp
    val contentPaddingHorizontal = 16.dp
    val contentPaddingVertical = 12.dp
    val contentSpacing = 16.dp
    val contentTopPadding = 16.dp
    val cornerRadius = 8.dp
    val countBottomPadding = 8.dp
    val defaultSpacing = 8.dp
    val deleteButtonTopPadding = 8.dp
    val deleteIconPadding = 4.dp
    val dialogSpacing = 16.dp
    val dividerPaddingHorizontal = 16.dp
    val dividerPaddingVertical = 8.dp
    val dropDownPadding = 8.dp
    val edgePadding = 16.dp
    val editIconOffsetX = 4.dp
    val editIconOffsetY = 4.dp
    val elementSpacing = 8.dp
    val emailLabelStyle = TypeScale.caption
    val errorSpacing = 8.dp
    val extraLarge = 32.dp
    val extraSmall = 4.dp
    val fieldSpacing = 16.dp
    val formSpacing = 8.dp
    val freeTextVerticalPadding = 8.dp
    val galleryBottomSpacing = 8.dp
    val galleryTopSpacing = 8.dp
    val gap = 8.dp
    val gridSpacing = 8.dp
    val headerHorizontalPadding = 16.dp
    val headerSpacing = 16.dp
    val horizontalPadding = 16.dp
    val horizontalSpacing = 16.dp
    val iconMargin = 8.dp
    val iconPadding = 4.dp
    val inlineIconPadding = 4.dp
    val innerCornerRadius = 8.dp
    val innerPadding = 8.dp
    val inputDimen = 16.dp
    val inputSpacing = 8.dp
    val inputStyle = TypeScale.body
    val itemPadding = 8.dp
    val itemSpacing = 8.dp
    val l = 24.dp
    val labelHeight = 24.dp
    val labelPadding = 8.dp
    val labelSpacing = 8.dp
    val labelStartPadding = 8.dp
    val labelTopPadding = 8.dp
    val large = 24.dp
    val listPadding = 16.dp
    val logoFreeHorizontalPadding = 16.dp
    val logoFreeVerticalPadding = 16.dp
    val logoPadding = 16.dp
    val m = 16.dp
    val margin = 16.dp
    val matchButtonSize = 64.dp
    val medium = 16.dp
    val mediumSpacing = 16.dp
    val messageBottomSpacing = 8.dp
    val messagePadding = 8.dp
    val messageTopPadding = 8.dp
    val n = 16.dp
    val nameBottomPadding = 8.dp
    val normal = 16.dp
    val padding = 16.dp
    val paddingLarge = 24.dp
    val paddingMedium = 16.dp
    val paddingSection = 24.dp
    val paddingSmall = 8.dp
    val pageIndicatorEdgeSpacing = 16.dp
    val pageIndicatorSpacing = 4.dp
    val photoIndicatorStartPadding = 4.dp
    val photoIndicatorTopPadding = 4.dp
    val photoSpacing = 8.dp
    val placeholderIconTop = 32.dp
    val placeholderTitleTop = 16.dp
    val privateIndicatorEndPadding = 4.dp
    val privateIndicatorHorizontalPadding = 6.dp
    val privateIndicatorTopPadding = 4.dp
    val privateIndicatorVerticalPadding = 4.dp
    val q = 12.dp
    val remainingTextStartPadding = 8.dp
    val rowEdgeSpacing = 16.dp
    val rowPadding = 8.dp
    val s = 8.dp
    val screenHorizontalPadding = 16.dp
    val screenPadding = 16.dp
    val screenTopSpacing = 16.dp
    val sectionPadding = 24.dp
    val sectionSpacing = 24.dp
    val sectionTop = 24.dp
    val seenIconSpacing = 4.dp
    val separator = 8.dp
    val singleButtonPadding = 8.dp
    val small = 8.dp
    val smallSpacing = 8.dp
    val spaceLarge = 24.dp
    val spaceMedium = 16.dp
    val spaceSmall = 8.dp
    val spacerHeight = 16.dp
    val spacing = 8.dp
    val spacingChipHorizontal = 16.dp
    val spacingLarge = 24.dp
    val spacingMedium = 12.dp
    val spacingMediumSmall = 12.dp
    val spacingSmall = 8.dp
    val startPadding = 8.dp
    val statusSpacing = 8.dp
    val suggestionSpacing = 8.dp
    val textEndPadding = 8.dp
    val textPadding = 8.dp
    val textSpacing = 8.dp
    val textTopPadding = 8.dp
    val timeSpacing = 4.dp
    val titleBottomSpacing = 8.dp
    val titleSpacing = 8.dp
    val toggleBottomSpacing = 8.dp
    val toggleContentPadding = 4.dp
    val toggleTopPadding = 8.dp
    val top = 8.dp
    val topPadding = 8.dp
    val topSpacing = 8.dp
    val verticalMargin = 16.dp
    val verticalPadding = 8.dp
    val welcomeStyle = TypeScale.headline
    val width = 8.dp
    val x3 = 12.dp
    val x4 = 16.dp
}

object Dimens {
    @get:JvmName("getContentPaddingUpper")
    val ContentPadding = 16.dp
    val IconSpacing = 4.dp
    @get:JvmName("getSectionSpacingUpper")
    val SectionSpacing = 24.dp
    val actionButtonPadding = 8.dp
    val actionButtonsTopPadding = 8.dp
    val bannerBottomPadding = 16.dp
    val bannerHorizontalPadding = 16.dp
    val buttonPadding = 8.dp
    val contentPadding = 16.dp
    val defaultContentPadding = 16.dp
    val descriptionTopPadding = 8.dp
    val dialogStroke = 1.dp
    val emptyStateTopPadding = 8.dp
    val gridSpacing = 8.dp
    val horizontalPadding = 16.dp
    val indicatorSpacing = 4.dp
    val labelSpacing = 8.dp
    val listContentPadding = 16.dp
    val listItemSpacing = 16.dp
    val listTopPadding = 16.dp
    val medium = 16.dp
    val messageSpacing = 8.dp
    val screenPadding = 16.dp
    val sectionSpacing = 24.dp
    val smallSpacing = 8.dp
    val spacingExtraSmall = 4.dp
    val spacingLarge = 24.dp
    val spacingMedium = 16.dp
    val spacingSmall = 8.dp
    val textEndSpacing = 8.dp
}

object Dimen {
    val spacingLarge = 24.dp
    val spacingSmall = 8.dp
    val spacingXLarge = 32.dp
}

object Dimensions {
    val chatPhotoCornerRadius = 8.dp
}

object Spacing {
    val Close = 8.dp
    val IconText = 4.dp
    val Start = 8.dp
    val badgeHorizontal = 4.dp
    val bannerBottomPadding = 16.dp
    val bannerHorizontalPadding = 16.dp
    val gap = 8.dp
    val headerButtonsSpacing = 16.dp
    val horizontalPadding = 16.dp
    val horizontalScreen = 16.dp
    val iconGap = 4.dp
    val iconPadding = 4.dp
    val imageGap = 8.dp
    val listItemSpacing = 16.dp
    val listTopPadding = 16.dp
    val moreOptionsOffset = 8.dp
    val screenHorizontal = 16.dp
    val screenPadding = 16.dp
    val sendButtonPadding = 8.dp
    val toggleButtonContent = 4.dp
    val typingEndPadding = 8.dp
    val typingStartPadding = 8.dp
    val typingVerticalPadding = 8.dp
}

object SpacingValues {
    val ButtonContent = 8.dp
    val MediumS = 12.dp
}

object AppSpacing {
    val itemPadding = 8.dp
    val small = 8.dp
    val toggleSpaceBetween = 8.dp
}

object AppPadding {
    val toggleSpaceAround = 8.dp
}

object AppSizes {
    val textAreaHeight = 120.dp
    val textSize = 14.sp
}

object ButtonDimens {
    val standard = 48.dp
}

object ToggleDimens {
    val toggleStart = 8.dp
}

object ToggleSpacing {
    val toggleEnd = 8.dp
}

val InputHorizontalPadding = 16.dp
val MessageHorizontalPadding = 16.dp
val OverlayHorizontalPadding = 16.dp
val PaddingExtraLarge = 32.dp
val PaddingSmall = 8.dp
val SectionPadding = 24.dp
val SectionTopPadding = 16.dp
val SignUpButtonHeight = 48.dp
val SignUpSpacerHeight = 16.dp
val TitleHorizontalPadding = 16.dp
val badgeBottomPadding = 4.dp
val badgeContentPadding = 4.dp
val contentPadding = 16.dp
val headerSpacing = 16.dp
val padding24 = 24.dp
val padding8 = 8.dp
val sectionSpacing = 24.dp
