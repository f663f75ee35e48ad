/*
 * Retrofit service for a plain request by path (e.g. unfollowing an organisation).
 */
package com.lanvezo.duanshipin.api.group;

import bestv.commonlibs.model.CommonModel;

import retrofit2.http.DELETE;
import retrofit2.http.Url;
import rx.Observable;

public interface ApiService {

    @DELETE
    Observable<CommonModel> requestByUrl(@Url String url);
}
