/*
 * Adds or replaces a Compose count badge on one bottom navigation item, keyed by the menu item id.
 */
package soltalia.android.ui.extensions

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import soltalia.android.ui.compose.SimpleBadge
import theme.AppDimens

@SuppressLint("RestrictedApi")
fun BottomNavigationView.showBadge(id: Int, count: Int) {
  // The cast throws ClassCastException if menuView is not a NavigationBarMenuView; an unknown id
  // yields null and the call does nothing.
  val bottomNavigationMenuView = this.menuView as NavigationBarMenuView
  val itemView: NavigationBarItemView? = bottomNavigationMenuView.findItemView(id)
  itemView?.also {
    // Any badge added earlier is tagged with the item id.
    itemView.removeView(it.findViewWithTag(id))

    // A count of zero or less leaves the item with no badge, since any old one was already
    // removed; the new view is tagged with the id so the next call can find and remove it.
    if (count > 0) {
      itemView.addView(ComposeView(context).apply {
        setTag(id)
        setContent {
          Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
          ) {
            SimpleBadge(
              modifier = Modifier.padding(
                horizontal = AppDimens.elementSpacing,
                vertical = AppDimens.badgeVerticalPadding
              ),
              count = count
            )
          }
        }
      })
    }
  }
}
