/*
 * Immutable display settings for an overlay: resource ids for the two button titles, a dimension
 * resource id for the negative button's width, and whether the uploaded text shows. The no-arg and
 * int constructors both chain to the default values. equals, hashCode and toString cover all four
 * fields, so instances compare by value.
 */
package com.talvilio.android.overlay.uploadphoto.model.ui;

import com.openrelationship.main.R;

public final class UploadPhotoOverlayVisual {
    /**
     * A string resource id, not the text itself.
     */
    public final int negativeButtonTitle;
    /**
     * A dimension resource id, not a pixel size.
     */
    public final int negativeButtonWidth;
    public final int positiveButtonTitle;
    public final boolean uploadedTextVisible;

    public UploadPhotoOverlayVisual() {
        // The int constructor ignores the 0, so this gives the default titles and width with the
        // uploaded text hidden.
        this(0);
    }

    /**
     * The parameter order is negative title, positive title, then width, which differs from the
     * order the fields are declared in.
     */
    public UploadPhotoOverlayVisual(int negativeButtonTitle, int positiveButtonTitle, int negativeButtonWidth, boolean uploadedTextVisible) {
        this.negativeButtonTitle = negativeButtonTitle;
        this.positiveButtonTitle = positiveButtonTitle;
        this.negativeButtonWidth = negativeButtonWidth;
        this.uploadedTextVisible = uploadedTextVisible;
    }

    // The argument is ignored; always uses the default titles and width.
    public UploadPhotoOverlayVisual(int mask) {
        this(R.string.overlays_upload_photo_overlay_ask_later_button, R.string.overlays_upload_photo_overlay_upload_photo_button, R.dimen.upload_photo_overlay_ask_me_later_button_width, false);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadPhotoOverlayVisual)) {
            return false;
        }
        UploadPhotoOverlayVisual uploadPhotoOverlayVisual = (UploadPhotoOverlayVisual) obj;
        // All four fields must match. Any mismatch skips the early return and reaches result =
        // false.
        if (this.negativeButtonTitle == uploadPhotoOverlayVisual.negativeButtonTitle && this.positiveButtonTitle == uploadPhotoOverlayVisual.positiveButtonTitle && this.negativeButtonWidth == uploadPhotoOverlayVisual.negativeButtonWidth) {
            if (this.uploadedTextVisible == uploadPhotoOverlayVisual.uploadedTextVisible) {
                return result;
            }
        }
        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain, ((a*31 + b)*31 + c)*31 + flag, where a, b and c are the
        // three ints; int overflow wraps around.
        int hashCode = Integer.hashCode(this.negativeButtonTitle) * 31;
        int hashCode2 = (Integer.hashCode(this.positiveButtonTitle) + hashCode) * 31;
        int hashCode3 = (Integer.hashCode(this.negativeButtonWidth) + hashCode2) * 31;
        int visible = this.uploadedTextVisible ? 1 : 0;
        // Either branch gives 1 for true and 0 for false, so a visible uploaded text adds exactly
        // 1.
        return hashCode3 + (visible != 0 ? 1 : visible);
    }

    @Override
    public final String toString() {
        return new StringBuilder("UploadPhotoOverlayVisual(negativeButtonTitle=").append(this.negativeButtonTitle)
                .append(", positiveButtonTitle=").append(this.positiveButtonTitle)
                .append(", negativeButtonWidth=").append(this.negativeButtonWidth)
                .append(", uploadedTextVisible=").append(this.uploadedTextVisible).append(")").toString();
    }
}
