package soltalia.android.ui.compose.swipeToReveal

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import theme.AppDimens
import kotlin.math.roundToInt

/**
 * A lazy column whose rows slide from end to start to reveal [deleteContent] behind them; a row
 * released past half the revealed width stays open, otherwise it springs back. The delete content
 * gets a callback that closes the row and reports the item and its index to [onItemDelete].
 * [content] receives the list state, e.g. for a pagination listener.
 */
@Composable
fun <T> SwipeToDeleteLazyColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(AppDimens.itemSpacing),
    contentPadding: PaddingValues = PaddingValues(AppDimens.contentPadding),
    state: LazyListState = rememberLazyListState(),
    items: List<T>,
    itemKey: ((index: Int) -> Any)? = null,
    content: @Composable (LazyListState) -> Unit = {},
    onItemClick: (T) -> Unit,
    onItemDelete: (T, Int) -> Unit,
    deleteContent: @Composable (onDelete: () -> Unit) -> Unit,
    itemContent: @Composable LazyItemScope.(item: T, onItemClick: (T) -> Unit) -> Unit,
) {
    content(state)

    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
    ) {
        items(items.size, key = itemKey) { index ->
            val item = items[index]
            val scope = rememberCoroutineScope()
            val offsetX = remember { Animatable(0f) }
            var revealWidth by remember { mutableFloatStateOf(0f) }
            Box(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
                // Drawn first, so the row covers it until it is swiped aside.
                Box(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .onSizeChanged { revealWidth = it.width.toFloat() }
                ) {
                    deleteContent {
                        scope.launch { offsetX.snapTo(0f) }
                        onItemDelete(item, index)
                    }
                }
                Box(
                    Modifier
                        .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                        .draggable(
                            orientation = Orientation.Horizontal,
                            state = rememberDraggableState { delta ->
                                scope.launch {
                                    offsetX.snapTo((offsetX.value + delta).coerceIn(-revealWidth, 0f))
                                }
                            },
                            onDragStopped = {
                                offsetX.animateTo(if (offsetX.value < -revealWidth / 2) -revealWidth else 0f)
                            }
                        )
                ) {
                    itemContent(item, onItemClick)
                }
            }
        }
    }
}
