/*
 * Exposes the application context and debug flag, read from MainApplication when the class loads;
 * init then prepares preference storage and user info.
 */
package bestv.commonlibs;

import android.content.Context;

import bestv.commonlibs.info.SharedPreferencesUtil;
import bestv.commonlibs.info.UserInfo;

import com.lanvezo.duanshipin.MainApplication;

public class CommonLibs {

    public static Context mContext ;

    public static boolean isDebug;

    public static Context getContext() {
        return mContext;
    }


    public CommonLibs() {
    }

    static {
        mContext = MainApplication.getInstance();
        isDebug = MainApplication.debugMode;
    }

    public static void init(){

        // The return value is discarded; the call is made only to set up the "svideo_bestv" store
        // before UserInfo.init runs.
        SharedPreferencesUtil.getInstance(mContext, "svideo_bestv");

        UserInfo.init();
    }

}
