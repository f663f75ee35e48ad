// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener (not served for the
// support library by any registry): told when a tab is chosen, or chosen again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
