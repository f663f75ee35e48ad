package com.lanvezo.duanshipin.ui.organization.publish;

/**
 * One tag of an organization; id is the organization's id, so selections group by organization.
 */
public class OrgTagItem {
    private int id;
    private String name;
    private String groupKey;
    private boolean visible;
    private boolean selected;

    public OrgTagItem(int id, String name, String groupKey, boolean visible) {
        this.id = id;
        this.name = name;
        this.groupKey = groupKey;
        this.visible = visible;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
