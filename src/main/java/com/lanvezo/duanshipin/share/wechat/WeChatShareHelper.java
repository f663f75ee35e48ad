/*
 * Shares a webpage or mini-program card to WeChat friends, timeline or favorites from a JSON share
 * model. The three public entry points pass scene 0, 1 or 2 to shareWithScene. shareWithScene
 * copies the model's fields into ShareParams and loads the thumbnail with Glide on a background
 * thread, using the launcher icon if the load fails. The result goes back to the UI thread, where
 * sendToWeChat shrinks an oversized thumbnail. It then sends either a mini-program message
 * (friends with a mini path) or a webpage message.
 */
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
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
        // The model's fields are copied on the calling thread; only the image load runs on the
        // worker thread.
        final ShareModel model = ModelUtil.getModel(json, ShareModel.class);
        final ShareParams wechatParams = new ShareParams();
        wechatParams.setTitle(model.title);
        wechatParams.setDescription(model.description);
        wechatParams.setUrl(model.url);
        wechatParams.setMiniPath(model.miniPath);
        wechatParams.setUserName(model.userName);
        // FutureTarget.get blocks until Glide finishes, so the load runs on a new thread instead
        // of the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(model.imageUrl)) {
                        // An empty image URL is sent into the catch block, so the launcher icon
                        // becomes the thumbnail.
                        throw new Exception("imgeurl empty");
                    }
                    RequestOptions options = new RequestOptions().centerCrop();
                    RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().apply(options).load(model.imageUrl);
                    Bitmap bmp = null;
                    FutureTarget<Bitmap> target;
                    // Mini-program cards to friends ask for a 1000x800 bitmap and every other case
                    // asks for 100x100; the same condition picks the message type in sendToWeChat.
                    if (!TextUtils.isEmpty(model.miniPath) && scene == 0) {
                        target = builder.submit(1000, 800);
                    } else {
                        target = builder.submit(100,100);
                    }
                    try {
                        Bitmap src = target.get();
                        if (src != null) {
                            // The bitmap is copied so the one passed on stays usable after the
                            // target is cleared below and Glide takes its own bitmap back.
                            bmp = src.copy(Bitmap.Config.ARGB_8888, false);
                        }
                    } finally {
                        // Runs even when get throws, so the Glide request is released on every
                        // path.
                        Glide.with(activity).clear(target);
                    }
                    if (bmp == null) {
                        bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                    }
                    wechatParams.setBitmap(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    wechatParams.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
                }
                // The success path and the fallback path both end here, so the send happens on the
                // UI thread with whichever bitmap was set.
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
            // For a 3,200 KB thumbnail the factor is 819200 / 3276800 = 0.25 and is kept; for
            // 1,000 KB the factor is 0.8, which is capped to 0.5, so the factor never exceeds 0.5.
            float scale_float = (float) (maxSize * 1.0 / BitmapUtil.getSize(thumb));
            if (scale_float >= 0.5f) {
                scale_float = 0.5f;
            }
            Bitmap sThumb = BitmapUtil.scale(thumb, scale_float);
            params.setBitmap(sThumb);
            // The original is recycled only after the scaled bitmap has replaced it in params, so
            // thumb must not be used after this point.
            thumb.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        WXMediaMessage msg = null;
        if (!TextUtils.isEmpty(params.getMiniPath()) && scene == 0) {//判断是否是小程序图文
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = params.getUrl();
            miniProgramObj.userName = params.getUserName();
            miniProgramObj.path = params.getMiniPath();
            msg = new WXMediaMessage(miniProgramObj);
            msg.title = params.getTitle();
            msg.description = params.getDescription();
            msg.setThumbImage(params.getBitmap());
            req.message = msg;
            // This branch runs only for scene 0, so mini-program cards always go to friends.
            req.scene = 0;//好友;
        } else {
            WXWebpageObject wxText = new WXWebpageObject();
            wxText.webpageUrl = params.getUrl();
            msg = new WXMediaMessage(wxText);
            msg.title = params.getTitle();
            msg.description = params.getDescription();
            msg.setThumbImage(params.getBitmap());
            req.message = msg;
            // Scene values other than 0, 1 and 2 leave req.scene unset here.
            if (scene == 0) {
                req.scene = 0;//好友
            } else if (scene == 1) {
                req.scene = 1;//朋友圈
            } else if (scene == 2) {
                req.scene = 2;//收藏
            }
        }
        // The request goes out through an IWXAPI created for this send, with signature checking
        // turned off by the false flag.
        WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false).sendReq(req);
    }


}
