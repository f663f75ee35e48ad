/*
 * Fragment that only inflates the fragment_empty_cam layout; it returns no page name and adds
 * nothing to the base lifecycle.
 */
package com.lanvezo.duanshipin.ui.videoplay;

import bestv.commonlibs.BaseFragment;

import com.lanvezo.duanshipin.R;

public class EmptyCamFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty_cam;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
