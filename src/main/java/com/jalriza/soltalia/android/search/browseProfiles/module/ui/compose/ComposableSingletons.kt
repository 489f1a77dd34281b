/*
 * Holds composable UI fragments as properties of one object, so each lambda is created once and
 * the same instance can be passed to slots such as a lazy grid item, icon buttons and a text
 * button. Each fragment reads its color, drawable or string from resources only when it composes,
 * not when the object is created.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText

/**
 * Receiver types matter: loadingItem fits only where LazyGridItemScope content is expected, and
 * clearButtonText only where RowScope content is expected, such as a button's content slot.
 */
object ComposableSingletons {

    // Full-width loading indicator shown as a grid item
    val loadingItem: @Composable LazyGridItemScope.() -> Unit = {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.primary)
        )
    }

    /**
     * contentDescription is null, so accessibility services get no label from the icon itself. No
     * size modifier is set, so Icon's default sizing applies.
     */
    val tuneIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_tune),
            contentDescription = null,
            tint = colorResource(R.color.iconsColor)
        )
    }

    val backToTopIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_to_top),
            contentDescription = null,
            tint = colorResource(R.color.iconsColor)
        )
    }

    /**
     * Unlike tuneIcon and backToTopIcon, this icon and hamburgerIcon have their size fixed at
     * 24.dp.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.iconsColor)
        )
    }

    val hamburgerIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_hamburger),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.iconsColor)
        )
    }

    // Label of the text button that clears the search by username
    val clearButtonText: @Composable RowScope.() -> Unit = {
        AppText(
            text = stringResource(R.string.search_result_by_username_clear),
            color = colorResource(R.color.searchUsernameBorders),
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
    }
}
