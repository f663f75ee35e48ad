/*
 * Retrofit service that asks for an image or video upload ticket (upload auth, address and image URL
 * or video id) and publishes an uploaded video.
 */
package com.lanvezo.duanshipin.b.e;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.model.upload.UploadAuthAndAddressModel;
import com.lanvezo.duanshipin.model.upload.UploadImageAuthAndAddressModel;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface UploadService {

    @POST("upload/image_ticket")
    Observable<UploadImageAuthAndAddressModel> requestImageTicket(@Body RequestBody body);

    @POST("upload/video_ticket")
    Observable<UploadAuthAndAddressModel> requestVideoTicket(@Body RequestBody body);

    @POST("v/publish")
    Observable<CommonModel> publishVideo(@Body RequestBody body);
}
