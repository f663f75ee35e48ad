// Stand-in for waynell VideoListPlayer's com.waynell.videolist.visibility.items.ListItem (not served by
// any registry): a list row that can be made the active one (e.g. the one that plays).
package com.waynell.videolist.visibility.items;

import android.view.View;

public interface ListItem {
    default void setActive(View newActiveView, int newActiveViewPosition) {
    }

    default void deactivate(View currentView, int position) {
    }
}
