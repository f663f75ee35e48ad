/*
 * Retrofit service for areas, cities and the map: nearby users and organisations, videos in a radius.
 */
package com.lanvezo.duanshipin.b.c;

import com.lanvezo.duanshipin.model.CityListInfo;
import com.lanvezo.duanshipin.model.NearbyGeometryInfo;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.model.area.AreaModel;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface MapService {

    @POST("area/list")
    Observable<List<AreaModel>> postAreaList(@Body RequestBody body);

    @POST("area/list")
    Observable<List<AreaModel>> getAreaList(@Body RequestBody body);

    @POST("area/city")
    Observable<List<CityListInfo>> postCityList(@Body RequestBody body);

    @GET
    Observable<NearbyGeometryInfo> getNearbyList(@Url String url);

    @GET
    Observable<NearbyGeometryInfo> getSearchList(@Url String url);

    @GET
    Observable<VideoListModel> fetchGeometryByUrl(@Url String url);

    @GET("map/enterprises")
    Observable<NearbyGeometryInfo> getNearbyEnterprises(@Query("radius") int radius, @Query("latitude") double latitude,
                                                        @Query("longitude") double longitude, @Query("offset") int offset);
}
