/*
 * Abstract binding for a photo-bullets layout that holds a container, a ComposeView, a title view,
 * two Material buttons and the overlay view model. Two constructors fill the same fields from
 * different view types and pass 3 or 4 local fields to ViewDataBinding. That is why the container
 * and title fields are typed as plain View.
 */
package app.uploadphoto.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class PhotoBulletsBinding extends ViewDataBinding {
    public final View bulletsContainer_;
    public final ComposeView composeView;
    public final View titleView;
    public UploadPhotoOverlayViewModel mViewModel;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    /**
     * PhotoBulletsBindingImpl uses this variant: continueButton becomes firstButton, cancelButton
     * becomes secondButton, and the LinearLayoutCompat is kept as titleView.
     */
    public PhotoBulletsBinding(Object obj, View root, LinearLayout bulletsContainer, ComposeView composeView, LinearLayoutCompat bulletsContainer2, MaterialButton continueButton, MaterialButton cancelButton) {
        super(obj, root, 3);
        this.bulletsContainer_ = bulletsContainer;
        this.composeView = composeView;
        this.titleView = bulletsContainer2;
        this.firstButton = continueButton;
        this.secondButton = cancelButton;
    }

    /**
     * In this variant the ShapeableImageView fills bulletsContainer_ and the TextView fills
     * titleView.
     */
    public PhotoBulletsBinding(Object obj, View root, ComposeView composeView, MaterialButton continueButton, ShapeableImageView bulletsContainer, MaterialButton cancelButton, TextView bulletsTitleTextView) {
        super(obj, root, 4);
        this.composeView = composeView;
        this.firstButton = continueButton;
        this.bulletsContainer_ = bulletsContainer;
        this.secondButton = cancelButton;
        this.titleView = bulletsTitleTextView;
    }
}
