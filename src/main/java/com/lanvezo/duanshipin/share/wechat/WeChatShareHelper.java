package com.lanvezo.duanshipin.share.wechat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.share.model.ShareModel;
import com.lanvezo.duanshipin.share.model.ShareParams;
import com.lanvezo.duanshipin.util.BitmapUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.a.a.d.a_2;
import com.tencent.a.a.d.c_2;
import com.tencent.a.a.d.d_2;
import com.tencent.a.a.d.e;

/**
 * 微信分享
 */

public class WeChatShareHelper {

    public static void shareToSession(Activity activity, String json) {
        shareWithScene(activity, json, 0);//好友
    }

    public static void shareToTimeline(Activity activity, String json) {
        shareWithScene(activity, json, 1);//朋友圈
    }

    public static void shareToFavorite(Activity activity, String json) {
        shareWithScene(activity, json, 2);//收藏
    }


    /**
     * 微信分享
     */
    private static void shareWithScene(final Activity activity, final String json, final int scene) {
        final ShareModel model = ModelUtil.getModel(json, ShareModel.class);
        final ShareParams wechatParams = new ShareParams();
        wechatParams.setTitle(model.title);
        wechatParams.setDescription(model.description);
        wechatParams.setUrl(model.url);
        wechatParams.setMiniPath(model.miniPath);
        wechatParams.setUserName(model.userName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(model.imageUrl)) {
                        throw new Exception("imgeurl empty");
                    }
                    RequestOptions options = new RequestOptions().centerCrop();
                    RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().apply(options).load(model.imageUrl);
                    Bitmap bmp = null;
                    if (!TextUtils.isEmpty(model.miniPath) && scene == 0) {
                        bmp = builder.submit(1000, 800).get();
                    } else {
                        bmp = builder.submit(100,100).get();
                    }
                    if (bmp == null) {
                        bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                    }
                    wechatParams.setBitmap(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    wechatParams.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendToWeChat(scene, wechatParams, activity);
                    }
                });
            }
        }).start();
    }

    /**
     * 处理图片 发送至微信
     */
    private static void sendToWeChat(final int scene, ShareParams params, Activity activity) {
        Bitmap thumb = params.getBitmap();
        //分享图超过800K时按比例缩小，缩放比例最大为0.5
        int maxSize = 800 * 1024;
        if (BitmapUtil.getSize(thumb) > maxSize) {
            float scale_float = (float) (maxSize * 1.0 / BitmapUtil.getSize(thumb));
            if (scale_float >= 0.5f) {
                scale_float = 0.5f;
            }
            Bitmap sThumb = BitmapUtil.scale(thumb, scale_float);
            params.setBitmap(sThumb);
            thumb.recycle();
        }
        a_2.a_3 req = new a_2.a_3();
        req.a = String.valueOf(System.currentTimeMillis());
        c_2 msg = null;
        if (!TextUtils.isEmpty(params.getMiniPath()) && scene == 0) {//判断是否是小程序图文
            d_2 miniProgramObj = new d_2();
            miniProgramObj.a = params.getUrl();
            miniProgramObj.b = params.getUserName();
            miniProgramObj.c = params.getMiniPath();
            msg = new c_2(miniProgramObj);
            msg.b = params.getTitle();
            msg.c = params.getDescription();
            msg.a(params.getBitmap());
            req.c = msg;
            req.d = 0;//好友;
        } else {
            e wxText = new e();
            wxText.a = params.getUrl();
            msg = new c_2(wxText);
            msg.b = params.getTitle();
            msg.c = params.getDescription();
            msg.a(params.getBitmap());
            req.c = msg;
            if (scene == 0) {
                req.d = 0;//好友
            } else if (scene == 1) {
                req.d = 1;//朋友圈
            } else if (scene == 2) {
                req.d = 2;//收藏
            }
        }
        com.tencent.a.a.e.d_2.a(activity, "YOUR_WECHAT_APP_ID", false).a(req);
    }


}
