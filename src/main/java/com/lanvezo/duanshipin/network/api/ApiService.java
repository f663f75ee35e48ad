/*
 * Retrofit service for organisation lists and an organisation's works.
 */
package com.lanvezo.duanshipin.network.api;

import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;

import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

public interface ApiService {

    @GET
    Observable<UserWorksModel> getOrgWorks(@Url String url);

    @GET
    Observable<GroupListModel> getOrgList(@Url String url);
}
