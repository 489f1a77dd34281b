/*
 * Abstract data-binding base for a bullet layout that holds the bullet text and forwards the
 * component, root view and local field count to ViewDataBinding.
 */
package app.uploadphoto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BulletTextBinding extends ViewDataBinding {
    public String mBulletText;

    public abstract void setBulletText(String bulletText);

    public BulletTextBinding(int localFieldCount, View textBullet, Object obj) {
        super(obj, textBullet, localFieldCount);
    }
}
