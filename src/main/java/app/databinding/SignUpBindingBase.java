/*
 * Base binding for the sign-up screen that holds its view pager and the SignUpViewModel variable;
 * the 1 passed to super reserves one observed field, used for the loading flow.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalriza.soltalia.android.registration.signUp.viewModel.SignUpViewModel;

public abstract class SignUpBindingBase extends ViewDataBinding {

    public SignUpBindingBase (Object bindingComponent, View root, ViewPager2 viewPager) {
        super(bindingComponent, root, 1);
        this.viewPager = viewPager;
    }

    public final ViewPager2 viewPager;
    public SignUpViewModel viewModel;

}
