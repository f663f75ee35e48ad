package com.lanvezo.duanshipin.model;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListModel {

    private List<CommentEntity> comments;

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public static class CommentEntity {

        private int id;
        private int parent_id;
        private String content;
        private int created;
        private String publisher_id;
        private int stars;
        private boolean like;
        private PublisherEntity publisher;
        private List<CommentEntity> sub_comments;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public String getPublisher_id() {
            return publisher_id;
        }

        public void setPublisher_id(String publisher_id) {
            this.publisher_id = publisher_id;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public PublisherEntity getPublisher() {
            return publisher;
        }

        public void setPublisher(PublisherEntity publisher) {
            this.publisher = publisher;
        }

        public List<CommentEntity> getSub_comments() {
            return sub_comments;
        }

        public void setSub_comments(List<CommentEntity> sub_comments) {
            this.sub_comments = sub_comments;
        }
    }

    public static class PublisherEntity {

        private String avatar;
        private String level;
        private String nick_name;
        private int show_id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getShow_id() {
            return show_id;
        }

        public void setShow_id(int show_id) {
            this.show_id = show_id;
        }
    }
}
