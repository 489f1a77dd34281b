/*
 * Empty final class with no fields or methods.
 */
package com.jalriza.soltalia.android.photos.model.ui;

public final class MyPhotosPlaceholder {
}
