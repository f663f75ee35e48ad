/*
 * Holds one method per destination page, each building an explicit Intent for its activity and
 * starting it on the given context. Pages that need data receive the model as JSON in the "json"
 * extra, while login, QR code and settings ignore the model. Recording is gated on login, which
 * redirects through JumpUtil to the login route. The three policy methods build webview models
 * with fixed URLs and pass them back through JumpUtil, which routes them to jump2WebviewActivity.
 */
package bestv.commonlibs.router;

import android.content.Context;
import android.content.Intent;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.recorder.activity.AlivcSvideoRecordActivity;
import com.lanvezo.duanshipin.ui.classify.CategoryVideoListActivity;
import com.lanvezo.duanshipin.ui.message.MsgListActivity;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.ui.mine.MineQRCodeActivity;
import com.lanvezo.duanshipin.ui.mine.SettingActivity;
import com.lanvezo.duanshipin.ui.webview.CustomWebviewActivity;

public class PageJump {
    /**
     * 跳入登录界面
     */
    public static void jump2Login(Context context, CommonJumpModel model) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳入我的二维码界面
     */
    public static void jump2MineQRCodeActivity(Context context, CommonJumpModel model) {
        Intent intent = new Intent(context, MineQRCodeActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳入设置页面
     */
    public static void jump2SetttingActivity(Context context, CommonJumpModel model) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 分类视频列表
     */
    public static void jump2CategoryVideoListActivity(Context context, CommonJumpModel model) {
        Intent intent = new Intent(context, CategoryVideoListActivity.class);
        // The whole model is serialized, so the category list activity must parse it from the
        // "json" extra.
        intent.putExtra("json", ModelUtil.getjson(model));
        context.startActivity(intent);
    }


    /**
     * 跳入录制界面，未登录时先跳入登录界面
     */
    public static void jump2RecodeActivity(Context context, CommonJumpModel model) {
        // When the user is not logged in, this goes to login and returns, so no recording starts.
        // Nothing resumes the recording after login succeeds.
        if (!UserInfo.isLogin()) {
            JumpUtil.jumpByAttr(context, RouterAttr.login);
            return;
        }

        // The recording activity is started through its own static helper, which takes the model
        // directly instead of an Intent built here.
        AlivcSvideoRecordActivity.startRecord(context, model);
        // The transition override must come right after the start call to apply to it. It has
        // effect only when the context is an Activity.
        PageUtil.doPageAnimLeftStartActivity(context);
    }

    /**
     * 跳入webview页面
     */
    public static void jump2WebviewActivity(Context context, CommonJumpModel model) {
        Intent intent = new Intent(context, CustomWebviewActivity.class);
        intent.putExtra("json", ModelUtil.getjson(model));
        context.startActivity(intent);
    }

    /**
     * 跳入消息列表界面
     */
    public static void jump2MsgListItemActivity(Context context, CommonJumpModel model) {
        Intent intent = new Intent(context, MsgListActivity.class);
        // This page serializes with the model's own toJosn, while the other pages use
        // ModelUtil.getjson.
        intent.putExtra("json", model.toJosn());
        context.startActivity(intent);
    }

    /**
     * 跳转到官方认证
     */
    public static void jump2GuanFangRenZheng(Context context) {
        CommonJumpModel model = new CommonJumpModel();
        model.attr = RouterAttr.webview;
        // No name is set here, unlike the two agreement pages, so the webview receives the model's
        // default name.
        model.url = "https://web.app.example/policy/OfficialCertification.html";
        JumpUtil.jumpByAttr(context, model);
    }


    /**
     * 跳转到用户协议
     */
    public static void jump2YongHuXieYi(Context context) {
        CommonJumpModel model = new CommonJumpModel();
        model.attr = RouterAttr.webview;
        model.name = "用户协议";
        model.url = "https://web.app.example/policy/xyServiceAgreement.html";
        JumpUtil.jumpByAttr(context, model);
    }


    /**
     * 跳转到隐私协议
     */
    public static void jump2YinSiXieYi(Context context) {
        CommonJumpModel model = new CommonJumpModel();
        model.attr = RouterAttr.webview;
        model.name = "隐私协议";
        model.url = "https://web.app.example/policy/xyPIPpolicy.html";
        JumpUtil.jumpByAttr(context, model);
    }
}
