/*
 * Adds nothing to BaseActivity except a getPageName that returns null.
 */
package com.lanvezo.duanshipin.ui.mine;

import bestv.commonlibs.BaseActivity;

public class OtherUserInfoActivity extends BaseActivity {

    @Override
    public String getPageName() {
        return null;
    }
}
