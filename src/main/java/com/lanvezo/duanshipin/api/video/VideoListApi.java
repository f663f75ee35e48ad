/*
 * Retrofit service for single videos (detail, like, share, delete), organisation video lists,
 * join requests to an organisation and the organisation search around a location.
 */
package com.lanvezo.duanshipin.api.video;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.model.SearchOrganizationsModel;
import com.lanvezo.duanshipin.model.ShareVideoModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface VideoListApi {

    @GET("v/org_list")
    Observable<VideoListModel> getVideoList(@Query("counts") int counts, @Query("page") int page);

    @GET
    Observable<VideoListModel> getVideoList(@Url String url);

    @GET
    Observable<AlivcVideoInfo.Video> getVideoDetail(@Url String url);

    @DELETE
    Observable<CommonModel> deleteVideo(@Url String url);

    @POST("v/heart/{id}")
    Observable<GiveHeartModel> giveHeart(@Path("id") int videoId, @Query("type") String type);

    @POST("v/share/{id}")
    Observable<ShareVideoModel> shareVideo(@Path("id") int videoId);

    @POST("organization/apply")
    Observable<CommonModel> applyJoinOrg(@Body RequestBody body);

    @GET("organization/search")
    Observable<SearchOrganizationsModel> searchOrganizations(@Query("q") String keyword, @Query("radius") int radius,
                                                             @Query("longitude") double longitude, @Query("latitude") double latitude,
                                                             @Query("page") int page);
}
