/*
 * Empty final class with no members; it only declares a type.
 */
package com.jalriza.soltalia.android.photos.model.ui.photoSlider;

public final class PhotoSliderPlaceholder
{
}
