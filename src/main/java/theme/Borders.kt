package theme

import androidx.compose.ui.unit.dp

object AppBorders {
    val DP_2_5 = 2.5.dp
    val XXS = 1.dp
    val defaultWidth = 1.dp
    val outline = 1.dp
    val photoBorder = 1.dp
    val primaryPhotoWidth = 1.dp
    val section = 1.dp
    val socialButton = 1.dp
}

object AppBorderSizes {
    val thin = 1.dp
}

object AppBorderWidths {
    val regular = 1.dp
}

object BorderWidths {
    val button = 1.dp
    val thin = 1.dp
    val toggleButton = 1.dp
}

object Borders {
    val chatPhotoBorderWidth = 1.dp
    val photo = 1.dp
    val toggleButtons = 1.dp
}

object BorderValues {
    val Dialog = 1.dp
}

object StrokeWidth {
    val DP_1 = 1.dp
}

object StrokeWidths {
    val dialog = 1.dp
}

object AppStrokes {
    val borderWidth = 1.dp
    val toggleBorderWidth = 1.dp
}

object AppElevation {
    val level0 = 0.dp
    val screenTitle = 4.dp
    val toolbarElevation = 4.dp
}

object AppElevations {
    val button = 2.dp
    val elevation = 4.dp
    val toolbar = 4.dp
}

object Elevations {
    val deleteButton = 2.dp
    val toolbar = 4.dp
}

val BorderWidth = 1.dp
val DialogStrokeWidth = 1.dp
val coarseBlack = 1.dp
