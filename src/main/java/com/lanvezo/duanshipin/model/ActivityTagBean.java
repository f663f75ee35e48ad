/*
 * Holds one activity tag record: id, item name, avatar, an enabled value, an order value, and who
 * created or updated it and when. Every field is private with a plain getter and setter. Nothing
 * is computed or checked.
 */
package com.lanvezo.duanshipin.model;

/**
 * 活动tagbean
 */

public class ActivityTagBean {

    private int ID;
    private String ItemName;
    private String Avatar;
    /**
     * Enabled is an int, not a boolean, and no range of values is enforced here.
     */
    private int Enabled;
    /**
     * Orders is only stored; this class does no sorting.
     */
    private int Orders;
    private String CreatedBy;
    private String UpdatedBy;
    /**
     * Created and Updated are kept as unparsed strings.
     */
    private String Created;
    private String Updated;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getEnabled() {
        return Enabled;
    }

    public void setEnabled(int Enabled) {
        this.Enabled = Enabled;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String Created) {
        this.Created = Created;
    }

    public String getUpdated() {
        return Updated;
    }

    public void setUpdated(String Updated) {
        this.Updated = Updated;
    }
}
