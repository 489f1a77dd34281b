/*
 * Base binding with three public view fields that stay null until the subclass assigns them; its
 * constructor reorders its arguments into ViewDataBinding's (component, root, local field count)
 * order.
 */
package searchlist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated-style base of the search list layout: close button, search view and list; the
 * subclass fills the view fields after mapping the bindings.
 */
public abstract class SearchListLayoutBinding extends ViewDataBinding {
  public AppCompatImageView imageButtonClose;
  public RecyclerView recyclerView;
  public SearchView searchView;

  protected SearchListLayoutBinding(int localFieldCount, View root, Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }
}
