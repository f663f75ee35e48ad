package com.lanvezo.duanshipin.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import bestv.commonlibs.model.ShareBean;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.share.model.ShareModel;
import com.lanvezo.duanshipin.share.wechat.WeChatShareHelper;

/**
 * 分享入口：json为ShareBean，shareType 0-qq好友 1-qq空间 2-微信好友 3-微信朋友圈 4-微信收藏
 */
public class ShareHelper {

    public static void share(Activity activity, String json) {
        ShareBean bean = ModelUtil.getModel(json, ShareBean.class);
        if (bean == null) {
            return;
        }
        ShareModel model = new ShareModel();
        model.title = bean.title;
        model.description = bean.title2;
        model.url = bean.target_url;
        model.imageUrl = bean.img_url;
        String shareJson = ModelUtil.getjson(model);
        switch (bean.shareType) {
            case 2:
                WeChatShareHelper.shareToSession(activity, shareJson);
                break;
            case 3:
                WeChatShareHelper.shareToTimeline(activity, shareJson);
                break;
            case 4:
                WeChatShareHelper.shareToFavorite(activity, shareJson);
                break;
            default:
                shareToQQ(activity, model);
                break;
        }
    }

    /**
     * QQ好友/QQ空间：以文本链接交给QQ客户端
     */
    private static void shareToQQ(Activity activity, ShareModel model) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtra(Intent.EXTRA_SUBJECT, model.title);
        String text = TextUtils.isEmpty(model.url) ? model.title : model.title + "\n" + model.url;
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.showToast(activity, "您的手机没有检测到QQ");
            return;
        }
        activity.startActivity(intent);
    }
}
