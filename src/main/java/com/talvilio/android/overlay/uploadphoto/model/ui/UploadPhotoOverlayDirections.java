/*
 * An empty class with no members, so it provides no navigation actions.
 */
package com.talvilio.android.overlay.uploadphoto.model.ui;

public final class UploadPhotoOverlayDirections {}
