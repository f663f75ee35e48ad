package com.lanvezo.duanshipin.ui.organization.publish;

import android.text.TextUtils;

import com.lanvezo.duanshipin.model.user.GroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens organizations into the rows of AssociationListActivity: for each organization a header,
 * its media tags (';'-separated, the first FOLD_COUNT shown) and a "show all" footer.
 */
public class OrgItemFactory {
    /**
     * Tags shown before "show all" is used: two rows of the three-column grid.
     */
    private static final int FOLD_COUNT = 6;

    public static List<Object> buildItems(List<GroupModel> orgs) {
        List<Object> items = new ArrayList<>();
        if (orgs == null) {
            return items;
        }
        for (GroupModel org : orgs) {
            String groupKey = String.valueOf(org.ID);
            items.add(new OrgHeaderItem(org.Name, String.valueOf(org.Level), org.Icon));
            int count = 0;
            if (!TextUtils.isEmpty(org.MediaTags)) {
                for (String tag : org.MediaTags.split(";")) {
                    if (TextUtils.isEmpty(tag)) {
                        continue;
                    }
                    items.add(new OrgTagItem(org.ID, tag, groupKey, count < FOLD_COUNT));
                    count++;
                }
            }
            items.add(new OrgFooterItem(groupKey, count > FOLD_COUNT));
        }
        return items;
    }

    /**
     * Makes every tag of the group visible and hides its "show all" button.
     */
    public static List<Object> showAll(List<Object> items, String groupKey) {
        List<Object> result = new ArrayList<>(items);
        for (Object item : result) {
            if (item instanceof OrgTagItem && ((OrgTagItem) item).getGroupKey().equals(groupKey)) {
                ((OrgTagItem) item).setVisible(true);
            } else if (item instanceof OrgFooterItem && ((OrgFooterItem) item).getGroupKey().equals(groupKey)) {
                ((OrgFooterItem) item).setShowAll(false);
            }
        }
        return result;
    }
}
