package theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val chipBackground = Color(0xFFF2F2F2)
    val chipContent = Color(0xFF333333)
    val linkColor = Color(0xFF8E4585)
    val selectedChipBackground = Color(0xFF8E4585)
    val selectedChipContent = Color(0xFFFFFFFF)
    val spannableTextColor = Color(0xFF8E4585)
    val textWithLink = Color(0xFF333333)
    val toolbarBackground = Color(0xFFFFFFFF)
}

// The selected toggle's colour (a colour resource).
val colorAccentPlum = com.openrelationship.main.R.color.accent
