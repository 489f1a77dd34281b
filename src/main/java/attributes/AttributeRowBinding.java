/*
 * Subclasses pass in the views they find, and the base keeps them as public finals so callers
 * reach them without lookups.
 */
package attributes;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style base of the attribute row layout: the guideline, the label view and the data
 * variable (a ProfileAttribute or UserAttribute, kept as Object; variable id 6). No observed
 * fields.
 */
public abstract class AttributeRowBinding extends ViewDataBinding {
  public final Guideline guideline;
  public final TextView labelView;
  /**
   * Stored untyped, so either attribute type fits without overloads.
   */
  protected Object data;

  protected AttributeRowBinding(Object bindingComponent, View root, Guideline guideline,
      TextView labelView) {
    // Zero local field slots, so nothing is registered for change callbacks.
    super(bindingComponent, root, 0);
    this.guideline = guideline;
    this.labelView = labelView;
  }
}
