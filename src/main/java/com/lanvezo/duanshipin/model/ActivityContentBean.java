/*
 * Holds one activity's details (id, title, description, picture URL, latitude and longitude, start
 * and end times) together with a list of nested movie entries. Every accessor only stores or
 * returns a field. The only logic is handeData, which replaces a null movie list with an empty
 * ArrayList so that code iterating getMovieList needs no null check. Call handeData after the bean
 * is filled and before the list is read, because a new instance or setMovieList(null) leaves the
 * list null.
 */
package com.lanvezo.duanshipin.model;

import java.util.ArrayList;
import java.util.List;

public class ActivityContentBean {

    private int ID;
    private String Title;
    private String Desc;
    private String PicUrl;
    /**
     * Latitude and longitude are doubles with no range check, and they are 0.0 until set.
     */
    private double Latitude;
    private double Longitude;
    /**
     * Start and end times are kept as plain strings, with no parsing or format check, so any text
     * that is set is returned unchanged.
     */
    private String StartTime;
    private String EndTime;

    /**
     * Stays null until setMovieList or handeData assigns it. getMovieList returns this same list
     * object, so changes made by a caller are seen here.
     */
    private List<MovieEntity> MovieList;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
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

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public List<MovieEntity> getMovieList() {
        return MovieList;
    }

    public void setMovieList(List<MovieEntity> MovieList) {
        this.MovieList = MovieList;
    }

    /**
     * 服务器返回空列表时该字段会被拦截器删除，这里补回空列表
     */
    public void handeData() {
        // Only null is replaced; an existing list, empty or not, is left as it is, so calling this
        // more than once does nothing more.
        if (MovieList == null) {
            MovieList = new ArrayList<>();
        }
    }

    /**
     * One movie entry of the activity: id, video id, title, star count, cover URL and the poster's
     * name, level and avatar.
     */
    public static class MovieEntity {
        private int ID;
        private String VideoId;
        private String Title;
        private int Stars;
        private String CoverUrl;
        private String UserName;
        private int UserLevel;
        private String UserAvatar;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            VideoId = videoId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getStars() {
            return Stars;
        }

        public void setStars(int stars) {
            Stars = stars;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            CoverUrl = coverUrl;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(int userLevel) {
            UserLevel = userLevel;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            UserAvatar = userAvatar;
        }

        /**
         * Public field with no accessor. Nothing in this class writes it, so it stays false until
         * other code sets it directly.
         */
        public boolean isPraised;

    }
}
