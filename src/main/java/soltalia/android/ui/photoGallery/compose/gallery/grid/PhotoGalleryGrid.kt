/*
 * Lays out gallery visuals as a grid of square cells with a fixed column count, using plain
 * Columns and Rows. GridListPhotos walks row by row, computes each cell's flat index and passes
 * that item to GridItem, which shows either a private-photo placeholder or a regular grid photo. A
 * click reports the flat index back to the caller.
 */
package soltalia.android.ui.photoGallery.compose.gallery.grid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import soltalia.android.ui.photoGallery.compose.gallery.PhotoGalleryItem
import soltalia.android.ui.photoGallery.compose.zensaZa.PrivatePhotosPlaceholderBottomGallery as privatePhotosPlaceholderBottomGallery
import gallery.GalleryType as PhotoDisplayMode

@Composable
fun GridItem(modifier: Modifier, item: PhotoGalleryVisual, onItemClick: () -> Unit) {
    Box(modifier = modifier.clickable(onClick = onItemClick), contentAlignment = Alignment.Center) {
        // Non-placeholder items get an empty request-photos callback, so that action does nothing
        // here.
        if (item.isPrivatePlaceholder) privatePhotosPlaceholderBottomGallery(Modifier, item)
        else PhotoGalleryItem(modifier = Modifier, PhotoDisplayMode.Grid, item = item, onRequestPhotosClick = { })
    }
}

@Composable
fun GridListPhotos(
    items: List<PhotoGalleryVisual>,
    columns: Int = 3,
    onItemClick: (index: Int) -> Unit
) {
    // Ceiling division: 7 items in 3 columns give (7+2)/3 = 3 rows, while an empty list gives no
    // rows.
    val totalRows = (items.size + columns - 1) / columns
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        for (rowIndex in 0 until totalRows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                for (columnIndex in 0 until columns) {
                    // Row-major order: row 2, column 0 maps to item 6.
                    val index = rowIndex * columns + columnIndex
                    if (index < items.size) {
                        // Every cell, and every filler Spacer, has weight 1f, so a partly filled
                        // last row keeps its cells the same width as full rows.
                        GridItem(
                            modifier = Modifier.weight(1f).aspectRatio(1f),
                            item = items[index],
                            onItemClick = { onItemClick(index) }
                        )
                    } else {
                        // Fill remaining space if in the last row and not all columns are filled
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
