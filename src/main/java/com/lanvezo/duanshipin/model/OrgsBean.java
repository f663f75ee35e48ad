/*
 * Holds one organization's fields, both as public fields and through matching getters and setters.
 * Either route reads and writes the same value. SearchGroupInfo and SearchOrganizationsModel keep
 * lists of this type. The numeric and boolean fields are primitives, so an absent value reads as 0
 * or false, never null, while the string fields start null.
 */
package com.lanvezo.duanshipin.model;

public class OrgsBean {

    /**
     * ID : 1
     * Name : GroupTop
     * Description : Top
     * Latitude : 1.1
     * Longitude : 0
     * VirtualRoot : content/
     * OpenJoin : true
     * Icon : images/2
     * Level : 0
     * Members : 0
     * Fans : 0
     * isFollow : true
     * isMember : true
     * Address: ""
     */

    public long ID;
    public String Name;
    public String Description;
    public double Latitude;
    public double Longitude;
    public String VirtualRoot;
    public boolean OpenJoin;
    public String Icon;
    public int Level;
    /**
     * Members and Fans are long while Level is int, so the two counts can exceed the int range.
     */
    public long Members;
    public long Fans;
    public boolean isFollow;
    public boolean isMember;
    /**
     * Address has no getter or setter, unlike every other field here, so callers can reach it only
     * as a field.
     */
    public String Address;


    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public String getVirtualRoot() {
        return VirtualRoot;
    }

    public void setVirtualRoot(String VirtualRoot) {
        this.VirtualRoot = VirtualRoot;
    }

    public boolean isOpenJoin() {
        return OpenJoin;
    }

    public void setOpenJoin(boolean OpenJoin) {
        this.OpenJoin = OpenJoin;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public long getMembers() {
        return Members;
    }

    public void setMembers(long Members) {
        this.Members = Members;
    }

    public long getFans() {
        return Fans;
    }

    public void setFans(long Fans) {
        this.Fans = Fans;
    }

    /**
     * These accessors follow the is/set pattern for the fields isFollow and isMember. isFollow()
     * and setFollow(...) both act on the isFollow field; there is no field named follow.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

}
