/*
 * Retrofit service for organisations (groups): details, their videos, followed groups and join requests.
 */
package com.lanvezo.duanshipin.api.group;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.model.msg.AddGroupDetailModel;
import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface GroupApi {

    @GET("organization/favoriate")
    Observable<GroupListModel> getGroupList(@Query("page") int page);

    @GET
    Observable<AddGroupDetailModel.OrgBean> getOrgDetail(@Url String url);

    @POST("organization/videos")
    Observable<UserWorksModel> getOrgVideos(@Body RequestBody body);

    @POST("organization/videos")
    Observable<UserWorksModel> getOrgVideoList(@Body RequestBody body);

    @GET
    Observable<AddGroupDetailModel> getGroupDetail(@Url String url);

    @POST("organization/accept")
    Observable<CommonModel> acceptGroup(@Body RequestBody body);

    @PUT
    Observable<CommonModel> ignoreGroup(@Url String url);
}
