package com.lanvezo.duanshipin.ui.organization.publish;

/**
 * "Show all" row closing an organization's tags; showAll is true while some of its tags are hidden.
 */
public class OrgFooterItem {
    private String groupKey;
    private boolean showAll;

    public OrgFooterItem(String groupKey, boolean showAll) {
        this.groupKey = groupKey;
        this.showAll = showAll;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
}
