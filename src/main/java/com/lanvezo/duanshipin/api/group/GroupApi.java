/*
 * Retrofit service for organisations (groups): details, their videos, followed groups, join requests,
 * and the user's own groups: list, leave, members and removing a member.
 */
package com.lanvezo.duanshipin.api.group;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.model.msg.AddGroupDetailModel;
import com.lanvezo.duanshipin.model.user.GroupExitModel;
import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.model.user.GroupMembersModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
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

    @GET
    Observable<GroupListModel> getGroupList(@Url String url, @Query("page") String page);

    @DELETE
    Observable<GroupExitModel> exitGroup(@Url String url);

    @GET
    Observable<GroupMembersModel> getGroupMembers(@Url String url, @Query("page") String page);

    @DELETE
    Observable<GroupExitModel> removeGroupMember(@Url String url);
}
