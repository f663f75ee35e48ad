/*
 * Retrofit service for the video endpoints: lists, search, likes, comments and the play token.
 */
package com.lanvezo.duanshipin.api;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.model.ActivityTagBean;
import com.lanvezo.duanshipin.model.CommentResultModel;
import com.lanvezo.duanshipin.model.GetCommentListModel;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.model.SearchUserModel;
import com.lanvezo.duanshipin.model.SearchVideoModel;
import com.lanvezo.duanshipin.model.SecurityTokenModel;
import com.lanvezo.duanshipin.model.VideoListModel;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface VideoService {

    @GET("v/list")
    Observable<VideoListModel> getVideoList(@Query("page") int page, @Query("counts") int counts);

    @GET
    Observable<VideoListModel> getVideoList(@Url String url);

    @GET
    Observable<VideoListModel> fetchVideoListPage(@Url String url);

    @GET("v/focus")
    Observable<VideoListModel> getFocusList(@Query("page") int page, @Query("counts") int counts);

    @GET("v/search")
    Observable<SearchVideoModel> searchVideos(@Query("page") int page, @Query("counts") int counts, @Query("title") String title);

    @GET("u/search")
    Observable<SearchUserModel> searchUsers(@Query("q") String keyword, @Query("latitude") double latitude, @Query("longitude") double longitude);

    @GET("activity/search")
    Observable<List<ActivityContentBean>> searchActivities(@Query("q") String keyword, @Query("page") int page, @Query("counts") int counts);

    @GET("activity/tags")
    Observable<List<ActivityTagBean>> getUserActivityTags(@Query("page") int page, @Query("counts") int counts);

    @GET("activity/page")
    Observable<List<ActivityContentBean>> getActivityPage();

    @GET("activity/list/{id}")
    Observable<List<ActivityContentBean>> getActivityByIdType(@Path("id") String id, @Query("type") String type);

    @POST("v/heart/{id}")
    Observable<GiveHeartModel> giveHeart(@Path("id") int videoId, @Query("type") String type);

    @POST("v/star/{id}")
    Observable<GiveHeartModel> starVideo(@Path("id") int videoMainId, @Query("type") String type);

    @POST("activity/heart/{id}")
    Observable<GiveHeartModel> giveMovieHeart(@Path("id") int id, @Query("type") String type);

    @POST("v/comment_heart/{id}")
    Observable<GiveHeartModel> giveCommentHeart(@Path("id") int commentId, @Query("type") String type);

    @POST("v/comment_heart/{id}")
    Observable<GiveHeartModel> giveRedComment(@Path("id") int commentId, @Query("type") String type);

    @GET("v/comments/{id}")
    Observable<GetCommentListModel> getComments(@Path("id") int movieId, @Query("page") int page, @Query("counts") int counts);

    @POST
    Observable<CommentResultModel> postComment(@Url String url, @Body RequestBody body);

    @GET
    Observable<CommonModel> fetchCommonByUrl(@Url String url);

    @GET("v/play_token")
    Observable<SecurityTokenModel> getPlayToken(@Query("timestamp") String timestamp, @Query("signature") String signature);
}
