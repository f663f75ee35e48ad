/*
 * Retrofit service for the area tree (provinces, cities, districts).
 */
package com.lanvezo.duanshipin.api.service;

import com.lanvezo.duanshipin.model.area.AreaModel;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface AreaApi {

    @POST("area/list")
    Observable<List<AreaModel>> queryArea(@Body RequestBody body);
}
