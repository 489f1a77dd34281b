/*
 * Abstract binding base holding two view references plus data and label slots. One constructor
 * takes text views and a caller-given field count; the other takes image views and a count of
 * zero.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageCardBinding extends ViewDataBinding {
    public Object data;
    public Object label;
    /**
     * Declared as View so either constructor's widget type fits; callers must cast to the type
     * that was actually passed.
     */
    public final View primaryView;
    public final View secondaryView;

    public ImageCardBinding(Object bindingComponent, View view, int i, TextView primaryView, TextView secondaryView, TextView resourceId) {
        super(bindingComponent, view, i);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.label = resourceId;
    }

    public ImageCardBinding(Object bindingComponent, View view, ShapeableImageView primaryView, ShapeableImageView secondaryView) {
        super(bindingComponent, view, 0);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
