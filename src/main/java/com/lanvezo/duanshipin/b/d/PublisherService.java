/*
 * Retrofit service for a publisher's page and an event's videos.
 */
package com.lanvezo.duanshipin.b.d;

import com.lanvezo.duanshipin.model.event.EventVideoListModel;
import com.lanvezo.duanshipin.model.publisher.PublisherModel;

import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

public interface PublisherService {

    @GET
    Observable<PublisherModel> fetchPublisher(@Url String url);

    @GET
    Observable<EventVideoListModel> fetchEventVideos(@Url String url);
}
