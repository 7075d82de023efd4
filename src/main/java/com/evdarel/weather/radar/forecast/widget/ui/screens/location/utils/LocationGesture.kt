/*
 * Lets the user reorder location cards by long-pressing and dragging near their left edge, and
 * delete them by long-pressing elsewhere and swiping left. Column hosts a LazyColumn with one
 * long-press drag detector that picks a mode when the drag starts. setUpDraggingItem or
 * setUpSwipingItem flags the pressed item. onDrag then moves its offset and, for vertical drags,
 * calls swapItem once the card has passed a whole card height, and onDragEnd or onDragCancel
 * clears the flags. Gesture state lives in plain fields of the items, so changes go through
 * updateItem or swapItem to make the SnapshotStateList notify Compose, and ItemContent reads those
 * fields to move, raise and hide each card.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object LocationGesture {
    /**
     * Per-item gesture state shared by the detector callbacks and ItemContent. The fields are
     * plain vars, not Compose state, so the UI only sees them when the list itself changes.
     * currentOffset is the card's translation in pixels. initialOffset is the row's top during a
     * vertical drag and the press x during a swipe.
     */
    abstract class BaseLocationGestureData(
        var id: Int = 0,
        var currentOffset: Float = 0f,
        var initialOffset: Float = 0f,
        var isDraggingVertical: Boolean = false,
        var isSwipingHorizontal: Boolean = false,
        var isDeleted: Boolean = false,
    ) {
        abstract val copy: BaseLocationGestureData

        abstract val condition: String

        abstract val temperature: String

        abstract val weatherIcon: Int

        abstract val countryName: String
    }

    /**
     * Draws each item as a card of height contentHeight with a 15dp spacer above it and one more
     * after the last. All gesture handling runs on the list's pointer input. content draws the
     * inside of a card and is the part that slides while that card is swiped.
     */
    @Composable
    fun <T : BaseLocationGestureData> Column(
        items: SnapshotStateList<T>,
        contentHeight: Dp,
        localManager: LocalManager,
        content: @Composable (BaseLocationGestureData) -> Unit,
    ) {
        // A press left of this width starts a reorder drag; a press further right starts a swipe.
        val dragSpaceWidth = 150.dp
        // Read by the setUp functions to find which visible row lies under the press.
        val columnState = rememberLazyListState()
        val draggingState = remember { mutableStateOf(1) }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(draggingState) {
                    // finish actions and null dragging offset when dragging end
                    detectDragGesturesAfterLongPress(
                        onDragStart = { offset ->
                            if (offset.x < dragSpaceWidth.toPx()) {
                                // A long press near the left edge stores each visible row's top
                                // offset and marks the row under the finger for reordering.
                                setUpDraggingItem(
                                    columnState = columnState,
                                    items = items,
                                    offset = offset
                                )
                            } else {
                                // A long press anywhere else marks that row for swiping and stores
                                // the press x as its starting point.
                                setUpSwipingItem(
                                    columnState = columnState,
                                    items = items,
                                    offset = offset
                                )
                            }
                        },
                        onDrag = { change: PointerInputChange, dragOffset: Offset ->
                            when {
                                items.any { it.isDraggingVertical } -> {
                                    // The offset is the pointer y minus the row's top and half a
                                    // card, so it stays near 0 while the finger is at the card's
                                    // middle. With contentHeight 200px, a row top of 300px and the
                                    // finger at y 750, the offset is 750 - 300 - 100 = 350. The
                                    // result is non-null because any() has just found a dragged
                                    // item.
                                    val currentDraggingItem = updateItem(
                                        items,
                                        { it.isDraggingVertical },
                                        { it.currentOffset = change.position.y - it.initialOffset - (contentHeight / 2).toPx() }
                                    )!!

                                    val currentPosition = items.indexOf(currentDraggingItem)
                                    var newPosition = -1

                                    // Once the card has moved more than a full card height down,
                                    // the target is the first non-deleted item after it. Deleted
                                    // items stay in the list, so they must be skipped. In the
                                    // example, 350 > 200 picks the next row.
                                    if (currentDraggingItem.currentOffset > contentHeight.toPx()) {
                                        newPosition = items.indexOfFirst { data ->
                                            items.indexOf(data) > currentPosition && !data.isDeleted
                                        }
                                    } else if (currentDraggingItem.currentOffset < -contentHeight.toPx()) {
                                        // Upward moves walk the list backwards from the end, so
                                        // the first match is the nearest non-deleted item before
                                        // the card. After previous(), nextIndex() is that item's
                                        // own index.
                                        items.listIterator(items.size).run {
                                            while (hasPrevious()) {
                                                val oldData = previous()

                                                if (items.indexOf(oldData) < currentPosition && !oldData.isDeleted) {
                                                    newPosition = nextIndex()
                                                    return@run
                                                }
                                            }
                                        }
                                    }
                                    // newPosition stays -1 while the card is within one height of
                                    // its slot, and swapItem then does nothing.
                                    swapItem(items, currentPosition, newPosition)
                                }

                                items.any { it.isSwipingHorizontal } -> {
                                    updateItem(
                                        items,
                                        { it.isSwipingHorizontal },
                                        {
                                            // The start x and another 40dp are subtracted, and
                                            // only negative results are stored, so the card
                                            // follows the finger leftward only. Starting at x 600
                                            // with 40dp at 100px, moving to x 300 gives -400.
                                            val currentOffset = change.position.x - it.initialOffset - 40.dp.toPx()
                                            if (currentOffset < 0) {
                                                it.currentOffset = currentOffset
                                            }
                                        }
                                    )
                                }
                            }
                        },
                        onDragEnd = {
                            updateItem(items, { it.isDraggingVertical }, {
                                // The card settles back at whatever slot the swaps have moved it
                                // to.
                                it.isDraggingVertical = false
                                it.currentOffset = 0f
                            })

                            updateItem(items, { it.isSwipingHorizontal }, {
                                // A swipe that ends more than 150dp to the left marks the item
                                // deleted. The item is hidden but stays in the list.
                                if (it.currentOffset < -150.dp.toPx()) {
                                    it.isDeleted = true
                                }
                                it.isSwipingHorizontal = false
                                it.currentOffset = 0f
                            })
                        },
                        // A cancelled gesture puts the card back in its place and deletes nothing.
                        onDragCancel = {
                            updateItem(items, { it.isDraggingVertical || it.isSwipingHorizontal }, {
                                it.isDraggingVertical = false
                                it.isSwipingHorizontal = false
                                it.currentOffset = 0f
                            })
                        }
                    )
                },
            state = columnState
        ) {
            // The lazy item index equals the list index, which the setUp functions rely on when
            // matching layout info to items.
            itemsIndexed(items) { index, item ->
                Spacer(modifier = Modifier.height(15.dp))
                ItemContent(contentHeight, item, content)
                if (index == items.lastIndex) Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }

    /**
     * Draws one card as two layers: a background with the delete icon at its right end, and the
     * content on top. While swiping, only the content layer slides left and uncovers the icon.
     * While dragging, the whole card follows the finger vertically.
     */
    @Composable
    private fun ItemContent(
        contentHeight: Dp,
        item: BaseLocationGestureData,
        content: @Composable (BaseLocationGestureData) -> Unit,
    ) {
        // Deleted items leave the view but keep their slot. The dragged card gets a higher z-index
        // so it draws over the rows it passes.
        AnimatedVisibility(
            visible = !item.isDeleted,
            modifier = Modifier.zIndex(if (item.isDraggingVertical) 1f else 0f)
        ) {
            // Animates toward currentOffset, so when swapItem or the gesture's end resets it to 0
            // the card glides back instead of jumping.
            val offset = animateFloatAsState(targetValue = item.currentOffset)

            Card(
                elevation = if (item.isDraggingVertical) 1.dp else 0.dp,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .height(contentHeight - 8.dp)
                    .alpha(if (!item.isDeleted) 1f else 0f)
                    .graphicsLayer {
                        // The animated value moves the card vertically only while it is being
                        // dragged.
                        if (item.isDraggingVertical) {
                            translationY = offset.value
                        }
                    },
            ) {
                Box {
                    // Background layer, turned red during a swipe, with the delete icon pushed to
                    // the right end.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                if (item.isSwipingHorizontal)
                                    WeatherColors.Brushes.lightRedAndRed else
                                    WeatherColors.Brushes.whiteAndGray,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(R.drawable.ic_delete)
                    }

                    // Foreground layer; the animated value moves it sideways only during a swipe.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            if (item.isSwipingHorizontal) {
                                translationX = offset.value
                            }
                        }) {
                        content.invoke(item)
                    }

                }
            }
        }
    }

    /**
     * For each visible row, stores its top offset as initialOffset. It marks the row as dragged
     * when the press y lies between its top and the next row's top. With rows at 0, 250 and 500px,
     * a press at y 300 selects the row at 250. The last visible row has no next row, so it is
     * chosen only if no row before it was. Rows outside the viewport keep their old fields.
     */
    private fun <T : BaseLocationGestureData> setUpDraggingItem(
        columnState: LazyListState,
        items: SnapshotStateList<T>,
        offset: Offset
    ) {
        items.forEach { data ->
            val currentIndexItem = columnState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == items.indexOf(data) }
            if (currentIndexItem != null) {
                val nextVisibleItem = columnState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == items.indexOf(data) + 1 }
                data.initialOffset = currentIndexItem.offset.toFloat()
                data.isDraggingVertical = if (nextVisibleItem != null) {
                    currentIndexItem.offset <= offset.y.toInt() && offset.y.toInt() <= nextVisibleItem.offset
                } else !items.any { it.isDraggingVertical }
            }
        }
    }

    /**
     * Picks the row the same way as setUpDraggingItem, but sets initialOffset to the press x for
     * every visible row, since the swipe is measured from that point.
     */
    private fun <T : BaseLocationGestureData> setUpSwipingItem(
        columnState: LazyListState,
        items: SnapshotStateList<T>,
        offset: Offset
    ) {
        items.forEach { data ->
            val currentIndexItem = columnState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == items.indexOf(data) }
            if (currentIndexItem != null) {
                val nextVisibleItem = columnState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == items.indexOf(data) + 1 }
                data.initialOffset = offset.x
                data.isSwipingHorizontal = if (nextVisibleItem != null) {
                    currentIndexItem.offset <= offset.y.toInt() && offset.y.toInt() <= nextVisibleItem.offset
                } else !items.any { it.isSwipingHorizontal }
            }
        }
    }

    /**
     * Applies changeItem to the first item that matches findItem, then removes the item and
     * inserts it back at the same index. Changing the fields alone would not be observed, but the
     * remove and add change the SnapshotStateList so rows recompose. Returns the item, or null
     * when nothing matches and nothing changes.
     */
    fun <T : BaseLocationGestureData> updateItem(items: SnapshotStateList<T>, findItem: (T) -> Boolean, changeItem: (T) -> Unit): T? {
        return items.find(findItem)?.let { item ->
            val index = items.indexOf(item)
            changeItem.invoke(item)
            items.remove(item)
            items.add(index, item)
            item
        } ?: return null
    }

    fun <T : BaseLocationGestureData> swapItem(items: SnapshotStateList<T>, currentIndex: Int, swapIndex: Int) {
        // An index outside the list, such as -1, ends the call with no change.
        val item = items.getOrNull(currentIndex) ?: return
        val swap = items.getOrNull(swapIndex) ?: return

        // The slot tops are swapped along with the items, so the dragged card's initialOffset
        // becomes the top of the slot it moves into and the next onDrag measures from there.
        val newOffset = item.initialOffset
        item.initialOffset = swap.initialOffset
        swap.initialOffset = newOffset
        item.currentOffset = 0f
        swap.currentOffset = 0f
        swap.isDraggingVertical = false
        // The swap writes through set, which the snapshot list records, so the new order is drawn.
        java.util.Collections.swap(items, currentIndex, swapIndex)
    }
}
