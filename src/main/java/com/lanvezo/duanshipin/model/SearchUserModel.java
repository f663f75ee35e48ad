package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

/**
 * 用户搜索结果
 */
public class SearchUserModel extends CommonModel {

    private List<UsersEntity> users;

    public List<UsersEntity> getUsers() {
        return users;
    }

    public static class UsersEntity {

        private int id;
        private String avatar;
        private int level;
        private String name;
        private String showID;
        private int followed;
        private String description;
        private int relationship;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getShowID() {
            return showID;
        }

        public int getFollowed() {
            return followed;
        }

        public String getDescription() {
            return description;
        }

        public int getRelationship() {
            return relationship;
        }

        public void setRelationship(int relationship) {
            this.relationship = relationship;
        }
    }
}
