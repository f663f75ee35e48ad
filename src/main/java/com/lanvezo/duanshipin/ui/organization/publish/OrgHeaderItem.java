package com.lanvezo.duanshipin.ui.organization.publish;

/**
 * Header row of one organization in the tag list: its name, level badge and avatar.
 */
public class OrgHeaderItem {
    private String name;
    public String groupLevel;
    public String avatarUrl;

    public OrgHeaderItem(String name, String groupLevel, String avatarUrl) {
        this.name = name;
        this.groupLevel = groupLevel;
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }
}
