/*
 * Abstract binding for a dialog layout with a title, a recycler list and save and cancel buttons;
 * it only holds these view references.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import soltalia.android.architecture.recyclerview.BaseRecyclerView;

public abstract class RecyclerDialogBinding extends ViewDataBinding {
    public final MaterialButton cancelButton;
    public final BaseRecyclerView recyclerView;
    public final MaterialButton saveButton;
    public final TextView titleTextView;

    public RecyclerDialogBinding(Object bindingComponent, View view, MaterialButton cancelButton, BaseRecyclerView recyclerView, MaterialButton saveButton, TextView titleTextView) {
        // Zero local fields, so this binding never receives field-change callbacks.
        super(bindingComponent, view, 0);
        this.cancelButton = cancelButton;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.titleTextView = titleTextView;
    }
}
