/*
 * Holds one video point for a map: ids, title, coordinates, movie and cover URLs, publisher,
 * belongTo, tags and a nested poster record. Every accessor only stores or returns a field, with
 * no checks. Both coordinates default to 0 and postUser defaults to null until set.
 */
package com.lanvezo.duanshipin.model;

/**
 * 周边视频 - 地图点
 */

public class NearbyMapModel {
    private String id;
    private String videoID;
    private String title;
    /**
     * The coordinates are floats, which hold about seven significant digits. A value near 121.47
     * keeps only about five decimal places, so precision is lost compared with a double.
     */
    private float latitude;
    private float longitude;
    private String movieURL;
    private String coverURL;
    private String publisherID;
    private String belongTo;
    private String tags;
    private PostUser postUser;

    public String getId() {
        return id;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getMovieURL() {
        return movieURL;
    }

    public void setMovieURL(String movieURL) {
        this.movieURL = movieURL;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public String getPublisherID() {
        return publisherID;
    }

    public void setPublisherID(String publisherID) {
        this.publisherID = publisherID;
    }

    public String getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public PostUser getPostUser() {
        return postUser;
    }

    public void setPostUser(PostUser postUser) {
        this.postUser = postUser;
    }

    /**
     * Private and non-static: other classes cannot name this type, and each instance belongs to an
     * enclosing NearbyMapModel.
     */
    private class PostUser {
        public String id;
        public String name;
        public String avatar;
        public int level;
    }
}
