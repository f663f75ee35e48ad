/*
 * Retrofit service for the follow feed of the Attention tab.
 */
package com.lanvezo.duanshipin.b.b;

import com.lanvezo.duanshipin.model.SearchVideoModel;

import retrofit2.http.GET;
import rx.Observable;

public interface HomeService {

    @GET("home")
    Observable<SearchVideoModel> getFollowVideos();
}
