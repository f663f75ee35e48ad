/*
 * Holds one video record as public fields and converts it into AlivcVideoInfo.Video through
 * changeVideoModel. The conversion copies the flat fields one to one and builds a single
 * ActivityBean from ActivityID and ATitle. It also builds a one-element org list from OName and
 * OID and converts the poster through PostUserBean.changeModel. BelongTo, OID, ID and PostUser are
 * declared above the method and the other fields below it; Java does not care about that order.
 */
package com.lanvezo.duanshipin.model.user;

import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class EventVideoModel {

    /**
     * ID : 244
     * VideoID : 181124200514gnoehrQXM
     * Title : 网红惊人吞剑吐火
     * Latitude : 39.908
     * Longitude : 116.4075
     * MovieURL : mediacenter/v0200e160000bdjdbfu81o5cqnbf6r1g.mp4
     * CoverURL : mediacenter/v0200e160000bdjdbfu81o5cqnbf6r1g/snapshots/016_00007.jpg
     * GeoHash : wx4g0
     * AreaID : 440112
     * Tags : mediacenter
     * Stars : 0
     * Comments : 0
     * Shares : 0
     * Length : 4864
     * Created : 1542945821
     * ActivityID : 16
     * ATitle : duiduidui
     * OName : mediacenter
     * OID : 8
     * CateID : 1
     */

    public String BelongTo;
    public String OID;
    public int ID;
    public PostUserBean PostUser;

    /**
     * Each call builds new Video, ActivityBean and OrgBean objects. Created and Dist are not
     * copied into the result.
     */
    public AlivcVideoInfo.Video changeVideoModel(){

        AlivcVideoInfo.Video video = new AlivcVideoInfo.Video();
        video.id = ID;
        video.videoID = VideoID;
        video.title = Title;
        video.latitude = Latitude;
        video.longitude = Longitude;

        video.movieURL = MovieURL;
        video.coverURL = CoverURL;
        video.publisherID = PublisherID;
        video.belongTo = BelongTo;
        video.geoHash = GeoHash;
        video.areaID = AreaID;
        video.tags = Tags;
        video.stars = Stars;
        video.comments = Comments;
        video.shares = Shares;
        video.length = Length;
        video.contentID = ContentID;

        AlivcVideoInfo.ActivityBean activityBean = new AlivcVideoInfo.ActivityBean();
        // ActivityID is an int but the target ID is a String, so concatenating it with "" turns 16
        // into "16".
        activityBean.ID = ActivityID + "";
        activityBean.Title = ATitle;
        video.activity = activityBean;

        AlivcVideoInfo.OrgBean orgBean = new AlivcVideoInfo.OrgBean();
        orgBean.Name = OName;
        orgBean.ID = OID;
        // The list always gets exactly one org, and that org's ID is also copied into showOrgId.
        List<AlivcVideoInfo.OrgBean> orgs = new ArrayList<>();
        orgs.add(orgBean);
        video.orgs = orgs;
        video.showOrgId = OID;
        video.cateID = CateID;
        video.like = Like;

        // A null PostUser is replaced by an empty PostUserBean that is stored back on this object.
        // The result therefore always has a non-null postUser, whose fields are null or 0.
        if(PostUser == null){
            PostUser = new PostUserBean();
        }
        video.postUser = PostUser.changeModel();

        return video;
    }

    public String VideoID;
    public String Title;
    public double Latitude;
    public double Longitude;
    public String MovieURL;
    public String CoverURL;
    public String PublisherID;
    public String GeoHash;
    public String AreaID;
    public String Tags;
    public int Stars;
    public int Comments;
    public int Shares;
    public double Length;
    public int ContentID;
    public int Created;
    public int ActivityID;
    public String ATitle;
    public String OName;
    public int CateID;
    public boolean Like;
    public int Dist;

    public static class PostUserBean {
        /**
         * Name :
         * Level : 0
         * ShowID : 100001
         * Followed : 0
         */

        public String ID;
        public String Name;
        public String Avatar;
        public int Level;
        public String ShowID;
        public String Followed;


        /**
         * Copies the six fields into a new AlivcVideoInfo.PostUser, keeping Level as an int.
         */
        public AlivcVideoInfo.PostUser changeModel(){

            AlivcVideoInfo.PostUser postUser = new AlivcVideoInfo.PostUser();
            postUser.id = ID;
            postUser.name = Name;
            postUser.avatar = Avatar;
            postUser.level = Level;
            postUser.showID = ShowID;
            postUser.followed = Followed;

            return postUser;
        }

    }
}
