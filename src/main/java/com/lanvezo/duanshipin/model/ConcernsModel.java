package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

/**
 * 我的关注
 */
public class ConcernsModel extends CommonModel {

    private List<UserEntity> users;

    public List<UserEntity> getUsers() {
        return users;
    }

    public static class UserEntity {

        private String userId;
        private String userName;
        private String avatar;
        private boolean concern;
        private int friends;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isConcern() {
            return concern;
        }

        public void setConcern(boolean concern) {
            this.concern = concern;
        }

        public int getFriends() {
            return friends;
        }
    }
}
