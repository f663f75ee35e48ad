/*
 * Fragment that only supplies the fragment_friendlist layout to BaseFragment and reports a null
 * page name.
 */
package com.lanvezo.duanshipin.ui.mine.addfriend;

import bestv.commonlibs.BaseFragment;

import com.lanvezo.duanshipin.R;

public class FriendListFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friendlist;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
