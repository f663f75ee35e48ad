/*
 * Shows the fragment_nearby layout and nothing else.
 */
package com.lanvezo.duanshipin.ui.home;

import bestv.commonlibs.BaseFragment;

import com.lanvezo.duanshipin.R;

public class FragmentNearby extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public String getPageName() {
        return null;
    }

}
