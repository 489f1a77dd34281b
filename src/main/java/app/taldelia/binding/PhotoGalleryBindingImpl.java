/*
 * Binds the photo gallery layout, which has no variables and no observed fields. The constructor
 * maps the gallery widget and two overlay text views, and executeBindings only clears the dirty
 * bits, so invalidateAll merely schedules an empty pass.
 */
package app.taldelia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import soltalia.android.ui.photoGallery.SwipeablePhotoGalleryWidget;

public final class PhotoGalleryBindingImpl extends AbstractPhotoGalleryBinding {

    /**
     * Slots 1 to 3 of the four-entry bindings array are found by these view ids; slot 0 is read as
     * the root layout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.speed_match_image_gallery, 1);
        VIEWS_WITH_IDS.put(R.id.left_overlay, 2);
        VIEWS_WITH_IDS.put(R.id.right_overlay, 3);
    }

    public long dirtyFlags;

    public PhotoGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private PhotoGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SwipeablePhotoGalleryWidget)bindings[1]);
        TextView leftOverlay = (TextView)bindings[2];
        TextView rightOverlay = (TextView)bindings[3];
        // -1 marks every bit; invalidateAll then sets it to 1.
        this.dirtyFlags = -1L;
        ConstraintLayout layout = (ConstraintLayout)bindings[0];
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * With no observed fields, no change can make this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value but keeps none, since the layout binds nothing.
        return true;
    }
}
