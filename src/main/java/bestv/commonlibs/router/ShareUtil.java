/*
 * Shows a share dialog and waits for the user to pick a target. It then writes platform codes into
 * the given ShareBean, serializes the bean to JSON and passes it to ShareHelper. The bean is
 * changed in place, so the caller's object keeps the last chosen codes.
 */
package bestv.commonlibs.router;

import android.app.Activity;

import bestv.commonlibs.model.ShareBean;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.share.ShareHelper;
import com.lanvezo.duanshipin.view.ShareDialog;

/**
 * 分享跳转
 */
public class ShareUtil {
    public static void share(final Activity activity, final ShareBean shareBean){
        ShareDialog shareDialog = new ShareDialog(activity, new ShareDialog.ShareTypeListener() {
            @Override
            public void getShareType(int type) {
                // QQ targets set type to 1 and shareType to 0 or 1. WeChat targets set only
                // shareType to 2, 3 or 4 and leave type unchanged. An unknown type changes
                // nothing, but the bean is still shared.
                switch (type) {
                    case ShareBean.SHARE_TYPE_QQ:
                        shareBean.type = 1;
                        shareBean.shareType = 0;
                        break;
                    case ShareBean.SHARE_TYPE_QQZONE:
                        shareBean.type = 1;
                        shareBean.shareType = 1;
                        break;
                    case ShareBean.SHARE_TYPE_WX:
                        shareBean.shareType = 2;
                        break;
                    case ShareBean.SHARE_TYPE_WXZONE:
                        shareBean.shareType = 3;
                        break;
                    case ShareBean.SHARE_TYPE_WXCOLLECT:
                        shareBean.shareType = 4;
                        break;
                }
                // Serialization comes after the switch, so the JSON carries the codes just chosen.
                String jsonobject = ModelUtil.getjson(shareBean);
                try {
                    // Any exception from ShareHelper is caught and its stack trace printed, so it
                    // does not escape the dialog callback.
                    ShareHelper.share(activity, jsonobject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareDialog.show();
    }
}
