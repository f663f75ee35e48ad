/*
 * Retrofit service that asks for an image upload ticket (upload auth, address and image URL).
 */
package com.lanvezo.duanshipin.b.e;

import com.lanvezo.duanshipin.model.upload.UploadImageAuthAndAddressModel;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface UploadService {

    @POST("upload/image_ticket")
    Observable<UploadImageAuthAndAddressModel> requestImageTicket(@Body RequestBody body);
}
