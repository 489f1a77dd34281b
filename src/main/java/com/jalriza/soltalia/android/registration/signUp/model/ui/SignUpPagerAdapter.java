/*
 * Feeds a two-page pager that builds a new SignUpForm1Fragment for position 0 and a new
 * SignUpForm2Fragment for any other position.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui;

import androidx.fragment.app.Fragment;

import com.jalriza.soltalia.android.registration.signUp.model.ui.form1.SignUpForm1Fragment;
import com.jalriza.soltalia.android.registration.signUp.model.ui.form2.SignUpForm2Fragment;

import pager.PageFragmentAdapter;

public final class SignUpPagerAdapter extends PageFragmentAdapter {
    public SignUpPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Any position other than 0 falls to the second form, including out-of-range values.
        return position == 0 ? new SignUpForm1Fragment() : new SignUpForm2Fragment();
    }


}
