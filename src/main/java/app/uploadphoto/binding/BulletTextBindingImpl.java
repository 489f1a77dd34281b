/*
 * Binds one string to the text view of a bullet layout. setBulletText stores the string, sets a
 * dirty bit and requests a rebind. executeBindings later reads and clears the bits under the lock,
 * then writes the stored string to the view. The constructor maps the layout's views, clears the
 * tags on the root and the text view, tags the root with this binding and invalidates it, so the
 * first pass always writes the text.
 */
package app.uploadphoto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BulletTextBindingImpl extends BulletTextBinding {
    /**
     * Gives the bullet image view slot 2 of the bindings array; slot 0 is the root layout and slot
     * 1 the text view.
     */
    public static final SparseIntArray sViewsWithIds;

    public final TextView bulletText;
    /**
     * Dirty bits: 1 means the text changed and 2 means full invalidation; -1 sets every bit until
     * the first pass.
     */
    public long objectIds = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bulletImageView, 2);
    }

    public BulletTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(0, view, bindingComponent);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds);
        ImageView imgView = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView txtView = (TextView) bindings[1];
        this.bulletText = txtView;
        txtView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long objects;
        // Reading and clearing the bits together under the lock means a change that lands during
        // the pass sets a fresh bit and is not lost.
        synchronized (this) {
            objects = this.objectIds;
            this.objectIds = 0;
        }
        String str = this.mBulletText;
        // Mask 3 covers both bits. After invalidateAll the flags are 2, and 2 & 3 = 2, so the text
        // is written even if it was never set and is still null.
        if ((objects & 3) != 0) {
            TextViewBindingAdapter.setText(this.bulletText, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.objectIds == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.objectIds = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int changeId, Object obj, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 4 is accepted; any other id returns false.
        if (4 != i) {
            return false;
        }
        setBulletText((String) obj);
        return true;
    }

    @Override
    public final void setBulletText(String str) {
        this.mBulletText = str;
        synchronized (this) {
            this.objectIds |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
