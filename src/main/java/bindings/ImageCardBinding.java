package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.h_2;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Shared base for two card layouts; its view fields hold TextViews or image views by constructor.
 */
public abstract class ImageCardBinding extends h_2 {
    public Object data;
    public Object label;
    public final View primaryView;
    public final View secondaryView;

    public ImageCardBinding(Object bindingComponent, View view, int i, TextView primaryView, TextView secondaryView, TextView resourceId) {
        super(i, view, bindingComponent);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        // The third TextView is kept in label, not in a view field.
        this.label = resourceId;
    }

    public ImageCardBinding(Object bindingComponent, View view, ShapeableImageView primaryView, ShapeableImageView secondaryView) {
        super(0, view, bindingComponent);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
