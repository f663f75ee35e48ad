/*
 * Retrofit service for the group page: the organisation, following it, its members and activities;
 * organisation lists and an organisation's works; a plain request by path (e.g. unfollowing an organisation).
 */
package com.lanvezo.duanshipin.net.api;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.model.group.ActivityListModel;
import com.lanvezo.duanshipin.model.group.MembersListModel;
import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.model.user.GroupModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Url;
import rx.Observable;

public interface ApiService {

    @GET
    Observable<GroupModel> getOrganization(@Url String url);

    @PUT
    Observable<CommonModel> followOrganization(@Url String url);

    @DELETE
    Observable<CommonModel> unfollowOrganization(@Url String url);

    @GET
    Observable<MembersListModel> getMembers(@Url String url);

    @GET
    Observable<ActivityListModel> getActivityList(@Url String url);

    @GET
    Observable<UserWorksModel> getOrgWorks(@Url String url);

    @GET
    Observable<GroupListModel> getOrgList(@Url String url);

    @DELETE
    Observable<CommonModel> requestByUrl(@Url String url);
}
