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
                switch (type) {
                    case 1:
                        shareBean.type = 1;
                        shareBean.shareType = 0;
                        break;
                    case 2:
                        shareBean.type = 1;
                        shareBean.shareType = 1;
                        break;
                    case 3:
                        shareBean.shareType = 2;
                        break;
                    case 4:
                        shareBean.shareType = 3;
                        break;
                    case 5:
                        shareBean.shareType = 4;
                        break;
                }
                String jsonobject = ModelUtil.getjson(shareBean);
                try {
                    ShareHelper.share(activity, jsonobject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareDialog.show();
    }
}
