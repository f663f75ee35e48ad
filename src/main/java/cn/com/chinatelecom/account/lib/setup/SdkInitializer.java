package cn.com.chinatelecom.account.lib.setup;

import android.content.Context;

import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;

public class SdkInitializer {

    public void initialize(Context context, String appKey, String appSecret) {
        ClientConfig.setContext(context);
        try {
            ClientConfig.setAppName(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
