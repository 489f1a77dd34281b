package app.uploadphoto.binding;

import android.view.View;

import androidx.databinding.h_2;

/**
 * Binding for one bullet row with a single bindable text.
 */
public abstract class BulletTextBinding extends h_2 {
    public String mBulletText;

    public abstract void setBulletText(String bulletText);

    public BulletTextBinding(int localFieldCount, View textBullet, Object obj) {
        super(localFieldCount, textBullet, obj);
    }
}
