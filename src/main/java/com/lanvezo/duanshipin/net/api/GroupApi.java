/*
 * Retrofit service for the user's own groups: list, leave, members and removing a member.
 */
package com.lanvezo.duanshipin.net.api;

import com.lanvezo.duanshipin.model.user.GroupExitModel;
import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.model.user.GroupMembersModel;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface GroupApi {

    @GET
    Observable<GroupListModel> getGroupList(@Url String url, @Query("page") String page);

    @DELETE
    Observable<GroupExitModel> exitGroup(@Url String url);

    @GET
    Observable<GroupMembersModel> getGroupMembers(@Url String url, @Query("page") String page);

    @DELETE
    Observable<GroupExitModel> removeGroupMember(@Url String url);
}
