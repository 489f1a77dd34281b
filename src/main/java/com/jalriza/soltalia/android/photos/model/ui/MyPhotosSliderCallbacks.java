/*
 * Listener for PhotoVisual item actions, with two extra callbacks, onClose and onRefresh.
 */
package com.jalriza.soltalia.android.photos.model.ui;

import adapter.ItemActionListener;

public interface MyPhotosSliderCallbacks extends ItemActionListener<PhotoVisual> {
    void onClose();

    void onRefresh();
}
