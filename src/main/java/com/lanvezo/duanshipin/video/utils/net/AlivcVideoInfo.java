package com.lanvezo.duanshipin.video.utils.net;

import android.text.TextUtils;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.amap.api.maps2d.model.LatLng;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.video.view.videolist.VideoListItem;

import java.util.List;

/**
 * 视频列表接口返回的视频信息
 */
public class AlivcVideoInfo {

    public static class Video implements VideoListItem {
        public int id;
        public String videoID;
        public String title;
        public double latitude;
        public double longitude;
        public String movieURL;
        public String coverURL;
        public String publisherID;
        public String belongTo;
        public String geoHash;
        public String areaID;
        public String address;
        public String tags;
        public int stars;
        public int comments;
        public int shares;
        public double length;
        public int contentID;
        public int created;
        public int status;
        public int follow;
        public int cateID;
        public String showOrgId;
        public boolean like;
        public ActivityBean activity;
        public List<OrgBean> orgs;
        public PostUser postUser;
        public OriginalSoundInfo originalSound;
        public CommentListModel commentList;
        /**
         * 地图上合并到这一项的视频数，只在本地使用
         */
        public transient int mergedCount;
        /**
         * 播放凭证，由StsHelper写入
         */
        public transient String accessKeyId;
        public transient String accessKeySecret;
        public transient String securityToken;

        public int getVideoId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public LatLng getLatLng() {
            return new LatLng(latitude, longitude);
        }

        public String getCoverUrl() {
            return coverURL;
        }

        public String getPublisherId() {
            return publisherID;
        }

        public String getAreaID() {
            return areaID;
        }

        public String getAddress() {
            return address;
        }

        public int getPraiseCount() {
            return stars;
        }

        public void setPraiseCount(int stars) {
            this.stars = stars;
        }

        public int getCommentCount() {
            return comments;
        }

        public int getShareCount() {
            return shares;
        }

        public int getCreateTime() {
            return created;
        }

        public int getStatus() {
            return status;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public PostUser getPostUser() {
            return postUser;
        }

        public OriginalSoundInfo getOriginalSound() {
            return originalSound;
        }

        public CommentListModel getCommentList() {
            // 没有评论时该字段会被拦截器删除，这里补回空列表
            if (commentList == null) {
                commentList = new CommentListModel();
                commentList.setComments(new java.util.ArrayList<CommentListModel.CommentEntity>());
            }
            return commentList;
        }

        @Override
        public PlayType getPlayType() {
            return TextUtils.isEmpty(videoID) ? PlayType.TYPE_URL : PlayType.TYPE_STS;
        }

        @Override
        public AliyunVidSts getVidSts() {
            AliyunVidSts vidSts = new AliyunVidSts();
            vidSts.setVid(videoID);
            vidSts.setAcId(accessKeyId);
            vidSts.setAkSceret(accessKeySecret);
            vidSts.setSecurityToken(securityToken);
            return vidSts;
        }

        @Override
        public AliyunLocalSource getLocalSource() {
            AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            builder.setSource(movieURL);
            return builder.build();
        }

        /**
         * 列表只按STS或地址播放，不提供MPS播放源
         */
        @Override
        public AliyunVidSource getVidMps() {
            return null;
        }

        /**
         * 列表只按STS或地址播放，不提供播放凭证
         */
        @Override
        public AliyunPlayAuth getPlayAuth() {
            return null;
        }
    }

    public static class PostUser {
        public String id;
        public String name;
        public String avatar;
        public int level;
        public String showID;
        public String followed;
        public String fans;
        public String userInfo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLevel() {
            return level;
        }

        public String getFansCount() {
            return fans;
        }

        public String getUserInfo() {
            return userInfo;
        }
    }

    public static class OriginalSoundInfo {
        public String name;

        public String getName() {
            return name;
        }
    }

    public static class ActivityBean {
        public String ID;
        public String Title;
    }

    public static class OrgBean {
        public String ID;
        public String Name;
    }
}
