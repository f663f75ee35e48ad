// Stand-in for waynell VideoListPlayer's com.waynell.videolist.visibility.scroll.ItemsPositionGetter
// (not served by any registry): where the list's rows are on screen.
package com.waynell.videolist.visibility.scroll;

import android.view.View;

public interface ItemsPositionGetter {
    /** The row view at an adapter position, or null when it is not laid out. */
    View getViewAt(int position);

    int getFirstVisiblePosition();

    int getLastVisiblePosition();
}
