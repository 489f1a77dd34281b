/*
 * Immutable description of photo slider buttons: a string resource id for the primary button's
 * label, plus four flags for whether that button is clickable and visible and whether the
 * move-to-private and move-to-public buttons show. States are built through the five-argument
 * constructor, and the no-argument and int constructors give a fixed default. equals, hashCode and
 * toString each cover all five fields.
 */
package com.jalriza.soltalia.android.photos.model.ui;

import com.openrelationship.main.R;

public final class MyPhotosSliderButtonsState {
    public final int primaryButtonTextRes;
    public final boolean primaryButtonClickable;
    public final boolean primaryButtonVisible;
    public final boolean moveToPrivateVisible;
    public final boolean moveToPublicVisible;

    /**
     * Routes through the int constructor so the default values are defined once.
     */
    public MyPhotosSliderButtonsState() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyPhotosSliderButtonsState)) {
            return false;
        }
        MyPhotosSliderButtonsState myPhotosSliderButtonsState = (MyPhotosSliderButtonsState) obj;
        // The label id is compared along with the four flags, so two states with equal flags but
        // different label resources are not equal.
        return this.primaryButtonTextRes == myPhotosSliderButtonsState.primaryButtonTextRes && this.primaryButtonClickable == myPhotosSliderButtonsState.primaryButtonClickable && this.primaryButtonVisible == myPhotosSliderButtonsState.primaryButtonVisible && this.moveToPrivateVisible == myPhotosSliderButtonsState.moveToPrivateVisible && this.moveToPublicVisible == myPhotosSliderButtonsState.moveToPublicVisible;
    }

    @Override
    public final int hashCode() {
        // Example: label 2, clickable true, rest false gives 2*31 = 62, (62+1)*31 = 1953, 1953*31
        // = 60543, 60543*31 = 1876833, then +0 = 1876833. Large resource ids simply wrap around in
        // int arithmetic.
        int result = Integer.hashCode(this.primaryButtonTextRes) * 31;
        int clickableHash = this.primaryButtonClickable ? 1 : 0;
        result = (result + clickableHash) * 31;
        int visibleHash = this.primaryButtonVisible ? 1 : 0;
        result = (result + visibleHash) * 31;
        int privateHash = this.moveToPrivateVisible ? 1 : 0;
        result = (result + privateHash) * 31;
        int publicHash = this.moveToPublicVisible ? 1 : 0;
        return result + publicHash;
    }

    @Override
    public final String toString() {
        // Fields are listed in constructor order.
        StringBuilder sb = new StringBuilder();
        sb.append("MyPhotosSliderButtonsState(primaryButtonTextRes=");
        sb.append(this.primaryButtonTextRes);
        sb.append(", primaryButtonClickable=");
        sb.append(this.primaryButtonClickable);
        sb.append(", primaryButtonVisible=");
        sb.append(this.primaryButtonVisible);
        sb.append(", moveToPrivateVisible=");
        sb.append(this.moveToPrivateVisible);
        sb.append(", moveToPublicVisible=");
        sb.append(this.moveToPublicVisible);
        sb.append(')');
        return sb.toString();
    }

    // Default state: primary photo label, every button hidden; the argument is ignored.
    public MyPhotosSliderButtonsState(int unused) {
        this(R.string.photos_primary_photo, false, false, false, false);
    }

    /**
     * The four booleans are adjacent, so passing them in the wrong order still compiles; keep the
     * order label, clickable, visible, private, public.
     */
    public MyPhotosSliderButtonsState(int primaryButtonTextRes, boolean primaryButtonClickable, boolean primaryButtonVisible, boolean moveToPrivateVisible, boolean moveToPublicVisible) {
        this.primaryButtonTextRes = primaryButtonTextRes;
        this.primaryButtonClickable = primaryButtonClickable;
        this.primaryButtonVisible = primaryButtonVisible;
        this.moveToPrivateVisible = moveToPrivateVisible;
        this.moveToPublicVisible = moveToPublicVisible;
    }
}
