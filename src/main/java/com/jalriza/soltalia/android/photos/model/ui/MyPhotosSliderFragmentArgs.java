/*
 * Navigation arguments for the photo slider: an int position and a boolean isPrivate. fromBundle
 * reads both keys and throws IllegalArgumentException when either is missing, checking position
 * first. Unlike the pager arguments, there are no default values and no no-argument constructor.
 * Equality and hash use both fields.
 */
package com.jalriza.soltalia.android.photos.model.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker;

public final class MyPhotosSliderFragmentArgs implements NavArgs {
    public final int position;
    public final boolean isPrivate;

    // Both arguments are required.
    public static final MyPhotosSliderFragmentArgs fromBundle(Bundle bundle) {
        // containsKey comes before getInt because getInt returns 0 for a missing key and would
        // hide the absence.
        if (!bundle.containsKey("position")) {
            throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
        }
        int position = bundle.getInt("position");
        // The same check applies here, since getBoolean returns false for a missing key.
        if (!bundle.containsKey("isPrivate")) {
            throw new IllegalArgumentException("Required argument \"isPrivate\" is missing and does not have an android:defaultValue");
        }
        boolean isPrivate = bundle.getBoolean("isPrivate");
        return new MyPhotosSliderFragmentArgs(position, isPrivate);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyPhotosSliderFragmentArgs)) {
            return false;
        }
        MyPhotosSliderFragmentArgs myPhotosSliderFragmentArgs = (MyPhotosSliderFragmentArgs) obj;
        return this.position == myPhotosSliderFragmentArgs.position && this.isPrivate == myPhotosSliderFragmentArgs.isPrivate;
    }

    @Override
    public final int hashCode() {
        // Example: position 3 with isPrivate true gives 3*31 + 1 = 94.
        int hashCode = Integer.hashCode(this.position) * 31;
        return hashCode + (this.isPrivate ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "MyPhotosSliderFragmentArgs(position=" + this.position + ", isPrivate=" + this.isPrivate + ')';
    }

    /**
     * Any int is accepted, including negative values; nothing is checked here.
     */
    public MyPhotosSliderFragmentArgs(int position, boolean isPrivate) {
        this.position = position;
        this.isPrivate = isPrivate;
    }
}
