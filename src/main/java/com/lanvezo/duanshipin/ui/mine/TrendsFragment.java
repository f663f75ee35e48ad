/*
 * A BaseFragment whose overrides report layout id 0 and a null page name.
 */
package com.lanvezo.duanshipin.ui.mine;

import bestv.commonlibs.BaseFragment;

public class TrendsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
