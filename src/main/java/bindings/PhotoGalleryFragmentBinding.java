/*
 * Abstract binding for a photo gallery screen, holding the title, date and description text views,
 * the share and delete buttons, and the visual item and presenter that a concrete subclass binds
 * through setItem and setPresenter.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import soltalia.android.ui.photoGallery.PhotoGalleryPresenter;
import soltalia.android.ui.photoGallery.PhotoGalleryVisual;

public abstract class PhotoGalleryFragmentBinding extends ViewDataBinding {
    /**
     * Bound variables, null until the setters run.
     */
    public PhotoGalleryVisual item;
    public PhotoGalleryPresenter presenter;
    public final MaterialButton shareButton;
    public final MaterialButton deleteButton;
    public final TextView descriptionTextView;
    public final TextView titleTextView;
    public final TextView dateTextView;

    public PhotoGalleryFragmentBinding(Object bindingComponent, View view, TextView titleTextView, MaterialButton shareButton, MaterialButton deleteButton, TextView descriptionTextView, TextView dateTextView) {
        // Passes 0 local fields, so no observable is tracked through the field-change mechanism.
        super(bindingComponent, view, 0);
        this.titleTextView = titleTextView;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.descriptionTextView = descriptionTextView;
        this.dateTextView = dateTextView;
    }

    public abstract void setItem(PhotoGalleryVisual item);

    public abstract void setPresenter(PhotoGalleryPresenter presenter);
}
