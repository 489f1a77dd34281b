package soltalia.android.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A tab's count of new notifications as a [CounterBadge]. */
@Composable
fun NotificationsCount(modifier: Modifier = Modifier, count: Int) = CounterBadge(modifier, count.toString())
