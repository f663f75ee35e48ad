/*
 * Retrofit service for the organisation search around a location.
 */
package com.lanvezo.duanshipin.network.api;

import com.lanvezo.duanshipin.model.SearchOrganizationsModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface VideoListApi {

    @GET("organization/search")
    Observable<SearchOrganizationsModel> searchOrganizations(@Query("q") String keyword, @Query("radius") int radius,
                                                             @Query("longitude") double longitude, @Query("latitude") double latitude,
                                                             @Query("page") int page);
}
