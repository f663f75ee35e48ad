/*
 * Sets up the app process and gives other code static access to shared state. In onCreate it
 * stores itself as the static instance, then initializes the common library, the recorder, the
 * media player, the process monitor, the HTTP clients, the downloader and several other SDKs in a
 * fixed order, ending with analytics and an area-info refresh when the settings ask for one.
 * Static fields let screens reach the main activity, share video list data by key and read a
 * locally kept follow state. A static helper switches the status bar text colour.
 */
package com.lanvezo.duanshipin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.View;

import bestv.commonlibs.CommonLibs;
import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.info.UserInfo;

import com.alibaba.security.rp.RPSDK;
import com.alivc.player.AliVcMediaPlayer;
import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.downloader.c_2;
import com.aliyun.sys.AlivcSdkCore;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.recorder.core.RecorderInitializer;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lling.photopicker.PickPhotoApplication;
import com.monitor.core.ProcessMonitor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class MainApplication extends Application {

    /**
     * Comparing two different literals yields false, so debugMode is false in every build.
     */
    public static boolean debugMode     = "release".equals("debug");

    /**
     * Null until the framework runs onCreate, so getInstance returns null before that.
     */
    public static MainApplication   instance = null;

    /**
     * Never assigned in this class; it stays null until other code sets it, and MsgHelper checks
     * for null before using it.
     */
    public static MainActivity      mainActivity = null;

    public static MainApplication getInstance() {
        return instance;
    }

    public static boolean enabled = true;

    /**
     * 打开视频列表页时按 key 存放的列表数据
     */
    public static Map<String, VideoListModel> videoListModelMap = new HashMap<>();

    /**
     * A shared helper through which message-page code can hide the red dot without holding the
     * activity itself.
     */
    public static MsgHelper msgHelper = new MsgHelper();

    public static class MsgHelper {
        /**
         * 消息页可见时去掉底部导航的消息红点
         */
        public void onMsgPageVisible() {
            if (mainActivity != null) {
                mainActivity.hideMsgRedPoint();
            }
        }
    }

    /**
     * 本地关注/取消关注过的用户 id，优先于视频数据里的关注状态
     */
    public static class FollowCache {
        /**
         * Process-wide sets keyed by exact user id string; when both lookups return false, callers
         * fall back to the follow state in the video data.
         */
        private static final Set<String> followed = new HashSet<>();
        private static final Set<String> unfollowed = new HashSet<>();

        public static boolean isFollowed(String userId) {
            return followed.contains(userId);
        }

        public static boolean isUnfollowed(String userId) {
            return unfollowed.contains(userId);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load during the SDK setup there.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any initializer runs, so getInstance is non-null while they run.
        instance = this;

        CommonLibs.init();
        RecorderInitializer.getInstance().init(this);

        AliVcMediaPlayer.init(getApplicationContext());

        initExtraSdks();
        initHttpClient();

        initDownloader();

        AlivcSdkCore.register(getApplicationContext());
        // The SDK core logs at debug level whatever the value of debugMode.
        AlivcSdkCore.setLogLevel(AlivcSdkCore.a_2.AlivcLogDebug);

        RPSDK.initialize(this);

        PickPhotoApplication.a = this;

        ZXingLibrary.initDisplayOpinion(this);

        initSensorsData();

        // Area info is refreshed only when the settings report it is due, at most once per process
        // start.
        if (SettingInfo.needUpdateAreaInfo())
        {
            SettingInfo.updateAreaInfo();
        }
    }

    public void exitApp()
    {
        // Kills the current process by its own pid; System.exit runs only if the kill has not yet
        // taken effect.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
    }

    /**
     * 初始化神策统计
     */
    private void initSensorsData()
    {
        try
        {
            // Always false, so analytics logging stays off.
            final boolean DEBUG_MODE = "release".equals("debug");
            String SA_SERVER_URL = "https://sa.analytics.example:8106/sa?project=clips_prod";

            SensorsDataAPI.sharedInstance(
                    this,                               // 传入 Context
                    SA_SERVER_URL);                     // 数据接收的 URL
            SensorsDataAPI.sharedInstance().enableLog(DEBUG_MODE);
            JSONObject properties = new JSONObject();
            // Super properties are attached to every event sent after registration; channel_id is
            // sent as an empty string.
            properties.put("channel_id", "");
            properties.put("Platform", "Android");
            properties.put("PlatformType", "\u5c0f\u7ffcAndroid");
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);

            // Only app start and app end are tracked automatically; any other event must be
            // tracked explicitly.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

            JSONObject profilePropertie = new JSONObject();
            // Null when the manifest has no meta-data or no such key; JSONObject.put with a null
            // value removes the key, so DownloadChannel is then left out.
            String appInfo = getApplicationMetaData("YOUR_DOWNLOAD_CHANNEL");
            profilePropertie.put("DownloadChannel", appInfo);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", profilePropertie);

            JSONObject jsObjectPlayer = new JSONObject();
            jsObjectPlayer.put("nickName", UserInfo.getUserMsgModel().userName);
            // Users without an id are reported as type "-1"; otherwise the type is the user level
            // as text, so level 3 becomes "3".
            jsObjectPlayer.put("userType", TextUtils.isEmpty(UserInfo.getUserId()) ? "-1" : String.valueOf(UserInfo.getUserLevel()));
            jsObjectPlayer.put("gender", UserInfo.getGender(UserInfo.getUserMsgModel()));
            jsObjectPlayer.put("yearOfBirth", UserInfo.getUserMsgModel().birthday);
            jsObjectPlayer.put("phoneNumber", UserInfo.getUserMsgModel().cellphone);
            SensorsDataAPI.sharedInstance().profileSet(jsObjectPlayer);
        }
        catch (Exception e)
        {
            // A failure such as a JSON error or a null user model skips the rest of the analytics
            // setup, but onCreate carries on.
            e.printStackTrace();
        }
    }

    private String getApplicationMetaData(String key) {
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Returns null both when the app has no meta-data bundle and when the package lookup
            // fails.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private void initHttpClient() {
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        // Two classes with the same simple name in different packages are initialized separately.
        com.aliyun.vod.common.httpfinal.QupaiHttpFinal.getInstance().initOkHttpFinal();
    }

    private void initExtraSdks() {
        // Skips installation when the current process is the monitor process itself.
        if (!ProcessMonitor.isMonitorProcess((Context) this))
            ProcessMonitor.install(this);
    }

    /**
     * 初始化下载器单例
     */
    private void initDownloader(){
        c_2.a().a(this);
    }


    /**
     * 要求SDK>=23 设置特定位
     * @param activity
     * @param lightStatusBar true：浅色模式，字体黑色；false：深色模式，字体白色
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar){
        // Below API 23 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView=activity.getWindow().getDecorView();
            if (lightStatusBar){
                // setSystemUiVisibility replaces every other system UI flag on the decor view; the
                // else branch clears them all, since SYSTEM_UI_FLAG_VISIBLE is zero.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
