// Stand-in for waynell VideoListPlayer's
// com.waynell.videolist.visibility.calculator.DefaultSingleItemCalculatorCallback (not served by any
// registry): passes activation changes on to the list items themselves.
package com.waynell.videolist.visibility.calculator;

import android.view.View;

import com.waynell.videolist.visibility.items.ListItem;

public class DefaultSingleItemCalculatorCallback {

    public void activateNewCurrentItem(ListItem item, View view, int position) {
        if (item != null) {
            item.setActive(view, position);
        }
    }

    public void deactivateCurrentItem(ListItem item, View view, int position) {
        if (item != null) {
            item.deactivate(view, position);
        }
    }
}
