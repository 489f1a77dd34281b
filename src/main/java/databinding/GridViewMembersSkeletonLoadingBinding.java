/*
 * Abstract data binding base for the skeleton grid: the protected constructor receives the eight
 * placeholder CardViews from a subclass and keeps them as final fields that stay fixed for the
 * binding's lifetime.
 */
package databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style base of the grid skeleton layout (grid_view_members_skeleton_loading): the eight
 * placeholder cards and the view model variable (a MainFragmentViewModel, kept as Object; variable
 * id 5).
 */
public abstract class GridViewMembersSkeletonLoadingBinding extends ViewDataBinding {
    public final CardView cardView1;
    public final CardView cardView2;
    public final CardView cardView3;
    public final CardView cardView4;
    public final CardView cardView5;
    public final CardView cardView6;
    public final CardView cardView7;
    public final CardView cardView8;
    /**
     * Untyped and protected: a subclass stores it here and must cast it before use.
     */
    protected Object viewModel;

    protected GridViewMembersSkeletonLoadingBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView1, CardView cardView2, CardView cardView3, CardView cardView4,
            CardView cardView5, CardView cardView6, CardView cardView7, CardView cardView8) {
        // localFieldCount is forwarded unchanged and sizes ViewDataBinding's table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.cardView6 = cardView6;
        this.cardView7 = cardView7;
        this.cardView8 = cardView8;
    }
}
