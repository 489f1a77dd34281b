package com.jalriza.soltalia.android.registration.signUp.model.ui;

import androidx.fragment.app.Fragment;

import pager.PageFragmentAdapter;

/**
 * The page count is fixed at two, so adding a form page means changing getItemCount as well.
 */
public final class SignUpPagerAdapter extends PageFragmentAdapter {
    public SignUpPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

}
