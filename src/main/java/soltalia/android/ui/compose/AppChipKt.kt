/*
 * Draws chips from plain Cards and Rows, not Material chip components. AppFilterChip picks its
 * background, text and icon colors from ChipColors according to ChipState.isSelected. When tapped,
 * it reports the opposite of the current selection and leaves the change to the caller.
 * FlowRowsFilterChips wraps a list of these chips and adds each chip's index to the callback.
 * SuggestionChipsList shows plain strings as cards with fixed resource colors and no click
 * handling.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import theme.AppColors
import theme.AppDimens
import theme.AppTypography

// Default colors for filter chips.
val DefaultChipColors: ChipColors = ChipColors(
    selectedContainerColor = AppColors.selectedChipBackground,
    containerColor = AppColors.chipBackground,
    contentColor = AppColors.chipContent,
    selectedContentColor = AppColors.selectedChipContent,
    selectedIconTint = AppColors.selectedChipContent,
    iconTint = AppColors.chipContent
)

/**
 * Filter chip — dùng Card + Row; không dùng MaterialTheme. Màu truyền qua chipColors.
 */
@Composable
fun AppFilterChip(
    chipState: ChipState,
    chipColors: ChipColors,
    iconSize: Float = 12f,
    chipsTextStyle: TextStyle = AppTypography.sm,
    onChipClick: (isSelected: Boolean) -> Unit
) {
    // The interaction source is remembered so it survives recomposition, and with indication null
    // the tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier = Modifier
            .padding(vertical = AppDimens.spacingSmall)
            .clickable(interactionSource = interactionSource, indication = null) {
                // The chip never changes its own state, so the caller must update ChipState or the
                // chip keeps its look; for example, tapping an unselected chip sends true.
                onChipClick(!chipState.isSelected)
            },
        shape = RoundedCornerShape(AppDimens.borderRadiusSmall),
        colors = CardDefaults.cardColors(
            containerColor = if (chipState.isSelected) chipColors.selectedContainerColor else chipColors.containerColor
        )
    ) {
        // The spacedBy gap applies only between the title and the trailing icon, not around them.
        Row(
            modifier = Modifier.padding(
                AppDimens.spacingMedium
            ),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One line keeps every chip the same height within a wrapped row.
            AppText(
                modifier = Modifier,
                text = chipState.title,
                color = if (chipState.isSelected) chipColors.selectedContentColor else chipColors.contentColor,
                style = chipsTextStyle,
                maxLines = 1
            )
            // The icon is drawn only if renderTrailingIcon calls this lambda with a drawable
            // resource id, and its tint follows selection just like the text.
            chipState.renderTrailingIcon { iconRes ->
                Icon(painterResource(iconRes), "Chip icon", Modifier.size(iconSize.dp),
                    tint = if (chipState.isSelected) chipColors.selectedIconTint else chipColors.iconTint)
            }
        }
    }
}

/**
 * FlowRow of filter chips — selection managed by caller via filterChips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowsFilterChips(
    modifier: Modifier,
    filterChips: List<ChipState>,
    chipColors: ChipColors = DefaultChipColors,
    chipsTextStyle: TextStyle = AppTypography.sm,
    iconSize: Float = 12f,
    onChipClick: (index: Int, isSelected: Boolean) -> Unit
) {
    // FlowRow moves chips to a new line when the width runs out, and the horizontal spacing
    // applies only between chips on the same line.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)
    ) {
        // An empty list draws nothing; for example, a tap on the third chip while it is unselected
        // calls onChipClick(2, true).
        filterChips.forEachIndexed { index, state ->
            AppFilterChip(
                chipState = state,
                chipColors = chipColors,
                iconSize = iconSize,
                chipsTextStyle = chipsTextStyle,
                onChipClick = { isSelected -> onChipClick(index, isSelected) }
            )
        }
    }
}

/**
 * Suggestion chip list (Card + Text, no MaterialTheme).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SuggestionChipsList(
    modifier: Modifier,
    suggestionChips: List<String>,
) {
    // Suggestion chips take no click callback and ignore ChipColors, with the primary color behind
    // white text.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMediumSmall)
    ) {
        // Here chipState is the label string itself, not a ChipState.
        suggestionChips.forEach { chipState ->
            Card(
                modifier = Modifier
                    .padding(vertical = AppDimens.spacingSmall),
                shape = RoundedCornerShape(AppDimens.borderRadiusSmall),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(R.color.primary)
                )
            ) {
                // The text gets both the Box padding and its own padding, so it is inset more than
                // a filter chip's title.
                Box(
                    modifier = Modifier.padding(AppDimens.spacingMediumSmall),
                    contentAlignment = Alignment.Center
                ) {
                    AppText(
                        modifier = Modifier
                            .padding(
                                horizontal = AppDimens.spacingChipHorizontal,
                                vertical = AppDimens.spacingSmall
                            ),
                        text = chipState,
                        color = colorResource(R.color.white),
                        style = AppTypography.sm,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
