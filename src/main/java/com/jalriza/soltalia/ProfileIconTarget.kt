/*
 * Coil target that sets a loaded drawable as a menu item's icon.
 */
package com.jalriza.soltalia

import android.graphics.drawable.Drawable
import android.view.MenuItem
import coil.target.Target

class ProfileIconTarget(
    private val item: MenuItem,
) : Target {

    /**
     * A failed load leaves whatever icon the item already shows.
     */
    override fun onError(error: Drawable?) {
        // no op
    }

    /**
     * No placeholder is applied here, so the old icon stays while loading.
     */
    override fun onStart(placeholder: Drawable?) {
        // no op
    }

    override fun onSuccess(result: Drawable) {
        item.setIcon(result)
    }
}
