/*
 * Data binding for a layout with nothing to bind. mapBindings finds only the root view, the
 * constructor clears its tag and marks the binding dirty, and executeBindings just clears the
 * dirty flag again. No variable or observed field is ever accepted, so the first rebind is the
 * only pending work it ever has.
 */
package emptylayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of empty_layout: a single root view with no variables and no bound children.
 */
public class EmptyLayoutBinding extends ViewDataBinding {
  /**
   * Starts with every bit set; invalidateAll sets it to 1 and executeBindings sets it to 0, and
   * hasPendingBindings reports any non-zero value as pending.
   */
  private long mDirtyFlags = -1;

  public EmptyLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private EmptyLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
