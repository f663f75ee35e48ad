package com.lanvezo.duanshipin.b;

import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;

import com.aliyun.common.utils.MD5Util;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.model.SecurityTokenModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求播放凭证（STS）
 */
public class TokenApi {

    public static void fetchSecurityToken(CommonSubsciber<SecurityTokenModel> subsciber) {
        long timeStamp = System.currentTimeMillis();
        String signature = MD5Util.getMD5(timeStamp + "YOUR_TOKEN_SIGN_SECRET");
        ApiManager.retrofit.create(VideoService.class).getPlayToken(String.valueOf(timeStamp), signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsciber);
    }
}
