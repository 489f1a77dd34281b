package theme

import androidx.compose.ui.unit.dp

object AppCorners {
    val ROUNDING = 12.dp
    val XXXS = 2.dp
    val button = 8.dp
    val buttonCornerRadius = 8.dp
    val card = 12.dp
    val checkBox = 4.dp
    val cornerRadius = 8.dp
    val defaultRadius = 8.dp
    val extraLarge = 28.dp
    val iconRadius = 12.dp
    val itemCornerRadius = 8.dp
    val messageCorner = 16.dp
    val pageIndicatorCorner = 8.dp
    val photoCorner = 8.dp
    val privateIndicatorCorner = 8.dp
    val radius = 8.dp
    val section = 8.dp
    val socialButton = 8.dp
}

object AppCornerRadii {
    val regular = 8.dp
}

object AppCornerRadius {
    val profileImage = 8.dp
}

object AppCornerSizes {
    val medium = 12.dp
}

object CornerRadii {
    val medium = 12.dp
    val toggleButton = 8.dp
}

object CornerSizes {
    val closeButton = 8.dp
    val dialog = 8.dp
}

object CornerValues {
    val Dialog = 8.dp
}

object Corners {
    val Banner = 8.dp
    @get:JvmName("getIconUpper")
    val Icon = 12.dp
    val bubble = 16.dp
    val button = 8.dp
    val deleteButton = 8.dp
    val icon = 12.dp
    val itemRadius = 8.dp
    val toggleButtons = 8.dp
}

object CornerSize {
    val Button = 8.dp
    val Full = 50.dp
}

object AppShapes {
    val borderSize = 1.dp
    val medium = 12.dp
    val toggleCornerRadius = 8.dp
}

object Shapes {
    val dialogCorner = 8.dp
    val indicatorCorner = 8.dp
    val labelCorner = 8.dp
    val medium = 12.dp
}

val CornerRadius = 8.dp
@get:JvmName("getDialogCornerSizeUpper")
val DialogCornerSize = 8.dp
val badgeCornerRadius = 8.dp
val dialogCornerSize = 8.dp
val toggleButtonCornerRadius = 8.dp
