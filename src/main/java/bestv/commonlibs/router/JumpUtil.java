/*
 * Routes a jump model to a page by its integer attr. The overloads resolve a Context and a model,
 * then the private jump switches on attr to the matching PageJump method. The context-less
 * overload uses MainApplication.mainActivity when it is set and otherwise wraps the application
 * context. sendMainReceiver broadcasts the model as JSON instead of opening a page.
 */
package bestv.commonlibs.router;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.MainApplication;

public class JumpUtil {
    /**
     * 通过路由进行跳转
     */
    public static void jumpByAttr(Context context, CommonJumpModel model) {
        jump(context, model);
    }


    public static void jumpByAttr(Context context, int attr) {
        // The new model carries only attr; its other fields keep their defaults. For example, attr
        // RouterAttr.login (1) reaches PageJump.jump2Login.
        CommonJumpModel commonJumpModel = new CommonJumpModel();
        commonJumpModel.attr = attr;
        jumpByAttr(context, commonJumpModel);
    }

    public static void jumpByAttr(CommonJumpModel model) {
        Context context = MainApplication.mainActivity;
        if (context == null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context, so this wrapper adds the flag to every intent it starts.
            context = new ContextWrapper(MainApplication.getInstance()) {
                @Override
                public void startActivity(Intent intent) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    super.startActivity(intent);
                }
            };
        }
        jumpByAttr(context, model);
    }


    /**
     * 路由内部跳转
     */
    private static void jump(Context context, CommonJumpModel model) {
        // A null model is ignored and nothing opens.
        if (model == null) {
            return;
        }
        // An attr with no case here, such as RouterAttr.home or regiest, does nothing.
        switch (model.attr) {
            case RouterAttr.login:
                PageJump.jump2Login(context, model);
                break;
            case RouterAttr.setting:
                PageJump.jump2SetttingActivity(context, model);
                break;
            case RouterAttr.category_video_list:
                PageJump.jump2CategoryVideoListActivity(context, model);
                break;
            case RouterAttr.webview:
                PageJump.jump2WebviewActivity(context, model);
                break;
            case RouterAttr.msg_list_item:
                PageJump.jump2MsgListItemActivity(context, model);
                break;
            case RouterAttr.mine_qrcode:
                PageJump.jump2MineQRCodeActivity(context, model);
                break;
            case RouterAttr.recode:
                PageJump.jump2RecodeActivity(context, model);
                break;
        }
    }


    public static void sendMainReceiver(Context context, CommonJumpModel model) {
        Intent intent = new Intent();
        // Receivers registered for the action below get the model as JSON, serialized by
        // ModelUtil.getjson, in the "json" extra.
        intent.putExtra("json", ModelUtil.getjson(model));
        // 主页点击广播
        intent.setAction("BROADCAST_ACTION_PUSH_HOME");
        context.sendBroadcast(intent);
    }
}
