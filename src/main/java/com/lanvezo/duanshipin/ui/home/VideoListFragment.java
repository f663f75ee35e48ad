/*
 * Drives a paged video feed. It loads pages of videos from a list endpoint, stamps each video with
 * playback credentials, and hands them to the play view, which calls back through RefreshListener
 * for refresh and load-more. The pageNum counter and the videos list are shared by those
 * callbacks, requestVideoList and the token subscriber, and a response for a page that is no
 * longer current is dropped. Visibility hooks pause and resume playback and the network monitor.
 * When the player reports an expired token, a credential request runs, writes into AppConstants
 * and reapplies the credentials to the loaded videos.
 */
package com.lanvezo.duanshipin.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;

import com.aliyun.common.utils.MD5Util;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.api.VideoUrls;
import com.lanvezo.duanshipin.a.AppConstants;
import com.lanvezo.duanshipin.common.PermissionHelper;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.SecurityTokenModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.map.NearbyMapActivity;
import com.lanvezo.duanshipin.video.utils.AssetCopier;
import com.lanvezo.duanshipin.video.utils.ScreenUtil;
import com.lanvezo.duanshipin.video.utils.sts.StsHelper;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo.Video;
import com.lanvezo.duanshipin.video.utils.net.NetworkMonitor;
import com.lanvezo.duanshipin.video.view.video.AlivcVideoPlayView;
import com.lanvezo.duanshipin.video.view.videolist.AlivcVideoListView;
import com.lanvezo.duanshipin.view.InputDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Also the click listener for the location button and the comment input view, which share one
 * onClick.
 */
public class VideoListFragment extends BaseFragment implements View.OnClickListener {
    private ImageView locationButton;
    private View inputView;
    /**
     * Starts as an empty model so initViews and initData can read needShowLoc, pageNum, data and
     * requestUrl without null checks.
     */
    private VideoListModel listModel = new VideoListModel();
    /**
     * Requested together under request code 1001, the same code that onRequestPermissionsResult
     * checks for.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Null is ignored, so listModel is never null. Its values are read in initViews and initData,
     * so a model set after those run doesn't change what is shown.
     */
    public void setListModel(VideoListModel listModel) {
        if (listModel == null) {
            return;
        }
        this.listModel = listModel;
    }

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // 检查权限
        if (!PermissionHelper.checkPermissions(mContext, permissions)) {
            PermissionHelper.requestPermissions(mContext, permissions, 1001);
        }
        initEncryptConfig();
        initNetworkMonitor(); // 网络监听
        initViews(root);
    }

    @Override
    public void onDisVisible() {

    }

    @Override
    public void onVisible() {

    }

    /**
     * Each listener holds the fragment only through a WeakReference, so the monitor doesn't keep a
     * destroyed fragment reachable.
     */
    public void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(mContext);
        networkMonitor.setSwitchListener(new NetworkSwitchListener(this));
        networkMonitor.setStateListener(new NetworkStateListener(this));
    }

    private void initViews(View root) {
        playView = root.findViewById(R.id.video_play);
        // 设置监听事件
        playView.setOnRefreshDataListener(new RefreshListener(this));
        // Only fresh credentials are fetched here; SecurityTokenSubscriber writes them into
        // AppConstants and re-stamps the videos list.
        playView.setTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                requestSecurityToken();
            }
        });
        locationButton = root.findViewById(R.id.btn_location);
        locationButton.setOnClickListener(this);
        inputView = root.findViewById(R.id.et_input_view);
        inputView.setOnClickListener(this);

        // Exactly one of the two controls is visible: the map button when the model asks for
        // location, otherwise the comment input.
        if (listModel.needShowLoc) {
            locationButton.setVisibility(View.VISIBLE);
            inputView.setVisibility(View.GONE);
        } else {
            locationButton.setVisibility(View.GONE);
            inputView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Continues paging from where the handed-in model stopped. For example, a model with
        // pageNum 3 makes the next load-more request page 4.
        pageNum = listModel.pageNum;
        // With no preloaded data the first page is fetched. Otherwise the given list is reused,
        // stamped with the current credentials and shown starting at the model's saved position.
        if (ListUtil.isEmpty(listModel.data)) {
            loadFirstPage();
        } else {
            videos.clear();
            videos.addAll(listModel.data);
            StsHelper.applyCredentials(videos, AppConstants.appId, AppConstants.appKey, AppConstants.appSecret);
            playView.setVideos(videos);
            LogUtil.e(logTag, videos.toString());
            playView.setSelectPotion(listModel.currentPostion);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (playView != null) {
            playView.onStart();
        }
    }

    @Override
    public void onResume() {
        // Resumes only while the fragment is marked visible; a fragment that becomes visible later
        // is resumed through onUserVisible instead.
        if (isVisibleToUser) {
            if (playView != null) {
                playView.resumePlayback();
            }
            if (networkMonitor != null) {
                networkMonitor.start();
            }
        }
        super.onResume();
    }

    /**
     * The flag check makes repeated calls harmless: two onUserVisible calls in a row resume
     * playback and start the monitor only once.
     */
    public void onUserVisible() {
        if (isVisibleToUser) {
            return;
        }
        isVisibleToUser = true;
        if (playView != null) {
            playView.resumePlayback();
        }
        if (networkMonitor != null) {
            networkMonitor.start();
        }
    }

    /**
     * Only playback is paused here; the network monitor keeps running until onStop.
     */
    public void onUserHidden() {
        if (!isVisibleToUser) {
            return;
        }
        isVisibleToUser = false;

        if (playView != null) {
            playView.pausePlayback();
        }
    }

    /**
     * Stopping the monitor here pairs with the starts in onResume and onUserVisible.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 解除网络的监听
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
        if (playView != null) {
            playView.dismissPopups();
        }
    }

    /**
     * The player is released first, then the asset copier and the cached list, which are set to
     * null so they are not released twice.
     */
    @Override
    public void onDestroy() {
        // 释放播放器
        playView.release();
        // 释放拷贝Assets管理类对象
        if (encryptManager != null) {
            encryptManager.release();
            encryptManager = null;
        }
        if (cachedVideos != null) {
            cachedVideos.clear();
            cachedVideos = null;
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 网络变化监听
     */
    private static class NetworkSwitchListener implements NetworkMonitor.NetworkSwitchListener {

        private WeakReference<VideoListFragment> fragmentRef;

        NetworkSwitchListener(VideoListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onWifiTo4G() {
            Log.e("Test", "onWifiTo4G......");
        }

        @Override
        public void on4GToWifi() {
            Log.e("Test", "on4GToWifi......");
        }

        @Override
        public void onNetNone() {
        }
    }

    /**
     * 网络状态监听
     */
    private static class NetworkStateListener implements NetworkMonitor.NetworkStateListener {

        private WeakReference<VideoListFragment> fragmentRef;

        NetworkStateListener(VideoListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            // Only a reconnect is logged; a first connection with isReconnect false does nothing.
            if (isReconnect) {
                LogUtil.e("Test", "onReNetConnected......");
            }
        }

        @Override
        public void onNetUnConnected() {
            LogUtil.e("Test", "onNetUnConnected......");
        }
    }

    /**
     * One-based number of the most recently requested page. loadNextPage raises it before the
     * request, and a failed later page lowers it again.
     */
    private int pageNum = 1;
    /**
     * Mirrors what the play view holds, so the token subscriber can re-stamp every loaded video
     * with new credentials.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    private String logTag = "VideoListFragment";

    /**
     * 设置刷新获取新数据的监听
     */
    private static class RefreshListener implements AlivcVideoListView.RefreshListener {

        WeakReference<VideoListFragment> fragmentRef;

        public RefreshListener(VideoListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onRefresh() {
            LogUtil.e("videolistftagment:", "onRefresh+---");
            // A cleared reference means the fragment is gone, so refresh and load-more are
            // silently ignored.
            VideoListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.loadFirstPage();

        }

        @Override
        public void onLoadMore() {
            VideoListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.loadNextPage();
        }
    }

    public AlivcVideoPlayView playView;

    private AssetCopier encryptManager; // 拷贝加密App到本地
    private NetworkMonitor networkMonitor;
    private ArrayList<Video> cachedVideos = new ArrayList<>();

    /**
     * 初始化加密配置文件， 并拷贝到指定目录
     */
    private void initEncryptConfig() {
        String encryptPath = "encrypt";
        String destPath = "aliyun";
        // Copies the bundled encrypt assets into an aliyun destination folder; the listener below
        // fires when the copy ends.
        encryptManager = AssetCopier.getInstance(mContext.getApplicationContext()).copyAssets(encryptPath, destPath);
        encryptManager.setListener(new AssetCopier.CopyListener() {
            @Override
            public void onSuccess() {
                // Points the config at encryptedApp.dat under external storage's aliyun folder,
                // then makes sure a test_save directory exists. mkdir creates only that last
                // folder level.
                AliyunDownloadConfig downloadConfig = new AliyunDownloadConfig();
                // 设置防盗用私钥
                downloadConfig.setSecretImagePath(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/aliyun/encryptedApp.dat");

                // 下载存放路径
                File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/");
                if (!saveDir.exists()) {
                    saveDir.mkdir();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("Test", "unZip fail..");
            }
        });
    }

    /**
     * 上拉加载， 刷新页面
     */

    private void loadFirstPage() {
        // pageNum is reset before the request so the response handler sees page 1 and replaces the
        // list instead of appending.
        pageNum = 1;
        requestVideoList(pageNum);
    }

    private void loadNextPage() {
        // pageNum moves before the request, so an older response still in flight no longer matches
        // and is dropped.
        pageNum++;
        requestVideoList(pageNum);
    }

    private AlertDialog permissionDialog = null;    // 权限询问提示框

    /**
     * 请求视频列表网络任务
     */
    private void requestVideoList(int pageNum) {
        // The captured page is compared with the live pageNum in both callbacks. For example, if
        // load-more asks for page 3 and a refresh then resets pageNum to 1, the late page-3 reply
        // fails 3 != 1 and is ignored.
        final int requestedPage = pageNum;
        String firstUrl;
        // The page is appended with "&page=", so the base URL already ends in a query string.
        // Example: the default radius URL followed by &page=2.
        if (TextUtils.isEmpty(listModel.requestUrl)) {
            firstUrl = VideoUrls.getRadiusUrl1000() + "&page=" + pageNum;
        } else {
            firstUrl = listModel.requestUrl + "&page=" + pageNum;
        }

        ApiManager.retrofit.create(VideoService.class).fetchVideoListPage(firstUrl)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<VideoListModel>() {
                    @Override
                    public void onResponse(VideoListModel response) {
                        handleVideoList(response);
                    }

                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel commonModel) {
                        // A failed current page steps pageNum back so the next load-more asks for
                        // it again. For example, page 4 fails, pageNum becomes 3, and the next
                        // loadNextPage requests 4. Page 1 is never lowered.
                        if (requestedPage != VideoListFragment.this.pageNum) {
                            return;
                        }
                        if (requestedPage > 1) {
                            VideoListFragment.this.pageNum = requestedPage - 1;
                        }
                        if (playView != null) {
                            // A failed first page empties the player. A failed later page appends
                            // an empty list and resets the controls so the load-more state ends.
                            if (requestedPage == 1) {
                                playView.clearVideos();
                            } else {
                                playView.appendVideos(new ArrayList<AlivcVideoInfo.Video>());
                                playView.resetControls();
                            }
                        }

                    }

                    public void handleVideoList(VideoListModel response) {
                        if (requestedPage != VideoListFragment.this.pageNum) {
                            return;
                        }
                        try {
                            // A null body or null data is shown like an error, except that pageNum
                            // stays at the requested page here.
                            if (response == null || response.data == null) {
                                if (VideoListFragment.this.pageNum == 1) {
                                    playView.clearVideos();
                                } else {
                                    playView.appendVideos(new ArrayList<AlivcVideoInfo.Video>());
                                    playView.resetControls();
                                }

                                return;
                            }
                            List<Video> newVideos = response.data;
                            LogUtil.e(TAG, "radiuse request success " + newVideos.size());
                            // 为视频设置sts凭证
                            StsHelper.applyCredentials(newVideos, AppConstants.appId, AppConstants.appKey, AppConstants.appSecret);
                            // Page 1 replaces both the local list and the view's contents; later
                            // pages are appended to both.
                            if (VideoListFragment.this.pageNum == 1) {    // 首页
                                videos.clear();
                                videos.addAll(newVideos);
                                playView.setVideos(newVideos);
                            } else {
                                videos.addAll(newVideos);
                                playView.appendVideos(newVideos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 权限申请回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission is enough to show the dialog. An empty result array, as when
        // the request is cancelled, shows nothing.
        if (requestCode == 1001) {
            boolean deny = false;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deny = true;
                    break;
                }
            }
            if (deny) {
                // 弹框提示
                showPermissionDialog();
                return;
            }
        }
    }

    /**
     * 展示设置权限对话框
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Tells the user that read and write access to external storage is needed for video
        // downloads, and how to grant it in the app's permission settings.
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"外部存储器读写权限\",否则会影响视频下载的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system details page for this package in its own task, kept out of
                // history and recents.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        // Only the first builder is ever turned into a dialog. Later calls reuse that instance and
        // skip show() while it is already on screen.
        if (permissionDialog == null) {
            permissionDialog = builder.create();
        }
        if (permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }

    }

    /**
     * 重新请求播放凭证
     */
    private void requestSecurityToken() {
        // The signature is the MD5 of the timestamp joined to a fixed string, and the same
        // timestamp is sent as text so both refer to one value.
        long timeStamp = System.currentTimeMillis();
        String request = timeStamp + "YOUR_TOKEN_SIGN_SECRET";
        String signature = MD5Util.getMD5(request);
        ApiManager.retrofit.create(VideoService.class).getPlayToken(String.valueOf(timeStamp), signature).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SecurityTokenSubscriber(this));


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_input_view:
                try {
                    // The dialog targets whatever video is playing. Its posted callback does
                    // nothing, and any exception while opening is swallowed, so the screen just
                    // stays as it was.
                    InputDialog inputDialog = new InputDialog(mContext, R.style.dialog);
                    inputDialog.setTargetWithListener(playView.getCurrentVideo(), null, new InputDialog.OnCommentPostedListener() {
                        @Override
                        public void onCommentPosted(Video video, CommentListModel.CommentEntity entity) {

                        }
                    });

                    inputDialog.show();
                    Window window = inputDialog.getWindow();
                    // The width is set after show() so it spans the full screen width from
                    // ScreenUtil.
                    WindowManager.LayoutParams l = window.getAttributes();//获取Window的Attributes
                    l.width = ScreenUtil.getScreenWidth(mContext);//设置宽
                    window.setAttributes(l);
                } catch (Exception e) {

                }

                break;
            case R.id.btn_location:
                NearbyMapActivity.start(getContext());
                break;
        }

        // 点击事件埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The fragment is held weakly. The global credentials are updated even if the fragment is
     * gone; only the re-stamping needs it.
     */
    private class SecurityTokenSubscriber extends CommonSubsciber<SecurityTokenModel> {
        WeakReference<VideoListFragment> tokenRef;

        @Override
        public void onResponse(SecurityTokenModel response) {
            handleSecurityToken(response);
        }

        SecurityTokenSubscriber(VideoListFragment fragment) {
            tokenRef = new WeakReference<>(fragment);
        }

        public void handleSecurityToken(SecurityTokenModel response) {
            VideoListFragment fragment;
            fragment = tokenRef.get();
            // The access key id, key secret and security token go into appId, appKey and appSecret
            // in that order. With no result the old values stay, but they are still reapplied.
            if (response != null && response.getResult() != null) {
                Log.e(TAG, "accessKeyId:" + response.getResult().getCredentials().getAccessKeyId());
                AppConstants.appId = response.getResult().getCredentials().getAccessKeyId();
                AppConstants.appKey = response.getResult().getCredentials().getAccessKeySecret();
                AppConstants.appSecret = response.getResult().getCredentials().getSecurityToken();
            }
            if (fragment != null) {
                StsHelper.applyCredentials(fragment.videos, AppConstants.appId, AppConstants.appKey, AppConstants.appSecret);
            }


        }

        /**
         * A failed token request is ignored, so the loaded videos keep their previous credentials.
         */
        @Override
        public void onErrorResponse(Throwable ex, CommonModel commonModel) {

        }
    }
}
