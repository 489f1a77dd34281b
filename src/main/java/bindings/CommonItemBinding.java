/*
 * Abstract data-binding base shared by several item layouts, holding up to five view references
 * plus the bound item and listener, which subclasses assign in setVariable and read when binding.
 * Each of the three constructors maps its own layout's widgets onto the same generic fields and
 * passes a local field count up to ViewDataBinding: the caller's value, 0 or 1.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CommonItemBinding extends ViewDataBinding {
    /**
     * Typed as plain View so each layout's widget fits; subclasses cast back to the concrete type,
     * e.g. thumbnailImageView to ShapeableImageView, which must match the constructor that was
     * used.
     */
    public final View backgroundView;
    public final TextView textView;
    public final View photoImageView;
    public final View thumbnailImageView;
    public final View groupView;
    /**
     * Null until a subclass's setVariable assigns them, except where a constructor seeds item.
     */
    public Object item;
    public Object listener;

    /**
     * Every final field must be assigned in each constructor, so a new final field needs a value
     * in all three.
     */
    public CommonItemBinding(Object bindingComponent, View view, int i, TextView backgroundView, TextView textView, TextView photoImageView, MaterialButton thumbnailImageView, View groupView, TextView resourceId) {
        super(bindingComponent, view, i);
        this.backgroundView = backgroundView;
        this.textView = textView;
        this.photoImageView = photoImageView;
        this.thumbnailImageView = thumbnailImageView;
        this.groupView = groupView;
        this.item = resourceId;
    }

    /**
     * Used by the photo gallery item layout; it passes 0 local fields, and that subclass's
     * onFieldChange ignores every field.
     */
    public CommonItemBinding(Object bindingComponent, View view, View backgroundView, ShapeableImageView photoImageView, TextView textView, Group groupView, ShapeableImageView thumbnailImageView) {
        super(bindingComponent, view, 0);
        this.backgroundView = backgroundView;
        this.photoImageView = photoImageView;
        this.textView = textView;
        this.groupView = groupView;
        this.thumbnailImageView = thumbnailImageView;
    }

    /**
     * Fixes the local field count at 1, so a subclass built on this layout has one observable
     * slot.
     */
    public CommonItemBinding(Object bindingComponent, View view, TextView textView, EditText backgroundView, MaterialButton photoImageView, MaterialButton thumbnailImageView, MaterialDivider groupView, TextView resourceId) {
        super(bindingComponent, view, 1);
        this.textView = textView;
        this.backgroundView = backgroundView;
        this.photoImageView = photoImageView;
        this.thumbnailImageView = thumbnailImageView;
        this.groupView = groupView;
        this.item = resourceId;
    }
}
