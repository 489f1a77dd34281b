package com.jalriza.soltalia.android.photos.fullscreenPhotos;

/**
 * Holds no fields or methods.
 */
public final class FullscreenPhotosPlaceholder {
}
