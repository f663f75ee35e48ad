package com.lanvezo.duanshipin.model;

/**
 * 附近的用户/机构
 */
public class NearbyGeometryModel {

    private String id;
    private String avatar;
    private String level;
    private String name;
    private String address;
    private String description;
    private Geometry geometry;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public static class Geometry {
        public double latitude;
        public double longitude;
    }
}
