/*
 * Abstract binding for the upload-photo overlay layout. It keeps the ComposeView, two included
 * bullet bindings, two Material buttons, a highlight view and the overlay view model, and passes 5
 * local fields to ViewDataBinding.
 */
package app.uploadphoto.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class UploadPhotoOverlayBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final BulletTextBinding firstBullet;
    public final MaterialButton firstButton;
    public UploadPhotoOverlayViewModel mViewModel;
    public final BulletTextBinding secondBullet;
    public final MaterialButton secondButton;

    public UploadPhotoOverlayBinding(Object obj, View root, ComposeView composeView, BulletTextBinding firstBullet, MaterialButton firstButton, BulletTextBinding secondBullet, MaterialButton secondButton, View uploadPhotoButtonHighlight) {
        super(obj, root, 5);
        this.composeView = composeView;
        this.firstBullet = firstBullet;
        this.firstButton = firstButton;
        this.secondBullet = secondBullet;
        this.secondButton = secondButton;
        // highlightView is declared after the constructor; as a final field it is still assigned
        // exactly once here.
        this.highlightView = uploadPhotoButtonHighlight;
    }

    public final View highlightView;
}
