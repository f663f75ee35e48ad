// Stand-in for waynell VideoListPlayer's com.waynell.videolist.visibility.scroll.ItemsProvider (not
// served by any registry): gives the calculator the list's items.
package com.waynell.videolist.visibility.scroll;

import com.waynell.videolist.visibility.items.ListItem;

public interface ItemsProvider {
    ListItem getListItem(int position);

    int listItemSize();
}
