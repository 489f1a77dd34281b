/*
 * Shows a generic list as a Material 3 dropdown, drawing each item with the caller's composable
 * and reporting clicks with the item and its index; the caller owns the expanded flag and
 * dismissal.
 */
package com.example.phone_verification.model.ui.compose.dropDown

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun <T> CustomDropdownMenu(
    items: List<T>,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onItemSelected: (selected: T, index: Int) -> Unit,
    content: @Composable (T) -> Unit
) {
    // Once expanded turns false, AnimatedVisibility removes the menu after its exit animation.
    AnimatedVisibility(visible = expanded) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = modifier
        ) {
            // Clicking an entry does not close the menu, so the caller must clear expanded; for
            // items ["A","B"], clicking "B" calls onItemSelected("B", 1).
            items.forEachIndexed { i, item ->
                DropdownMenuItem(
                    text = { content(item) },
                    onClick = { onItemSelected(item, i) }
                )
            }
        }
    }
}
