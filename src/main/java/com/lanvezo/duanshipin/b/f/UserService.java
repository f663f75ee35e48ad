/*
 * Retrofit service for the user endpoints: login, profile, follows, works, members and messages.
 */
package com.lanvezo.duanshipin.b.f;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UpdateInfo;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.model.msg.MsgModel;

import com.lanvezo.duanshipin.model.ConcernsModel;
import com.lanvezo.duanshipin.model.MsgLiteModel;
import com.lanvezo.duanshipin.model.category.CategoryListModel;
import com.lanvezo.duanshipin.model.user.CaptchaModel;
import com.lanvezo.duanshipin.model.user.LoginModel;
import com.lanvezo.duanshipin.model.user.MembersModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface UserService {

    @GET
    Observable<UpdateInfo> getUpdateInfo(@Url String url);

    @GET("captcha")
    Observable<CaptchaModel> getCaptcha(@Query("cellphone") String cellphone);

    @POST("login")
    Observable<LoginModel> login(@Body RequestBody body);

    @POST("register")
    Observable<LoginModel> register(@Body RequestBody body);

    @POST("logout")
    Observable<CommonModel> logout();

    @GET("profile")
    Observable<UserMsgModel> getProfile();

    @PUT
    Observable<CommonModel> updateUser(@Url String url, @Body RequestBody body);

    @GET("msg/status")
    Observable<MsgModel> getMsgStatus();

    @GET
    Observable<MsgLiteModel> getMsgLite(@Url String url);

    @GET
    Observable<List<CategoryListModel>> getCategories(@Url String url);

    @GET
    Observable<List<CategoryListModel.SubBeanParent>> getSubCategories(@Url String url);

    @GET
    Observable<UserWorksModel> getUserWorks(@Url String url);

    @GET
    Observable<ConcernsModel> getConcerns(@Url String url);

    @GET
    Observable<MembersModel> getMembers(@Url String url);

    @PUT
    Observable<CommonModel> putByUrl(@Url String url);

    @DELETE
    Observable<CommonModel> deleteByUrl(@Url String url);

    @PUT
    Observable<CommonModel> postConcern(@Url String url);

    @DELETE
    Observable<CommonModel> deleteConcern(@Url String url);

    @POST
    Observable<CommonModel> postByUrl(@Url String url, @Body RequestBody body);
}
