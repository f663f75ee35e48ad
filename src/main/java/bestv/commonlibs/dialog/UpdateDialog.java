/*
 * Checks a remote endpoint for a newer app version and walks the user through installing it. show
 * starts the request on an I/O thread and handles the result on the main thread. isShowMessage
 * controls whether the loading dialog and the up-to-date toast appear. When an update is needed,
 * an install dialog or an upgrade dialog is built; the upgrade path queues a DownloadManager job
 * that writes to the same app-private path getUpdateApkPath builds, and records the job id and
 * version in preferences.
 */
package bestv.commonlibs.dialog;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import bestv.commonlibs.info.InfoUtil;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UpdateInfo;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.InstallUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.svideo.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

public class UpdateDialog {
    /**
     * Values for the constructor's isShowMessage flag: true shows the loading dialog and the
     * up-to-date toast, false keeps the check silent.
     */
    public static final boolean TYPE_SHOW_MESSAGE = true;
    public static final boolean TYPE_DONT_SHOW_MESSAGE = false;

    private Context mContext;
    /**
     * Holds the builder of the last prompt shown; each prompt builds a new one.
     */
    private AlertDialog.Builder mDialog;
    private boolean isShowMessage = false;

    public UpdateDialog(Context context, boolean isShowMessage) {
        mContext = context;
        this.isShowMessage = isShowMessage;
    }

    public void show() {
        if (isShowMessage) {
            LoadingDialog.show(mContext);
        }
        ApiManager.retrofit_temp02.create(UserService.class).getUpdateInfo(UserUrls.UPDATE_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<UpdateInfo>() {
                    @Override
                    public void onResponse(UpdateInfo updateInfo) {
                        // The loading dialog is closed before handleData runs, and on errors too,
                        // so it does not stay up whatever the result.
                        if (isShowMessage) LoadingDialog.dismiss();
                        updateInfo.handleData();
                        // A missing latest entry counts as "no update"; only then, and only in the
                        // visible mode, is a toast shown.
                        if (updateInfo.latest == null || !updateInfo.latest.needUpdate) {
                            if (isShowMessage) {
                                ToastUtil.showToast("当前已是最新版本");
                            }
                        } else {
                            if (checkDownloaded(updateInfo.latest.version)) {
                                showInstallDialog(updateInfo);
                            } else {
                                showUpdateDialog(updateInfo);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel ret) {
                        if (isShowMessage) LoadingDialog.dismiss();
                    }
                });
    }

    private void showInstallDialog(final UpdateInfo updateInfo) {
        mDialog = new AlertDialog.Builder(mContext).setMessage("新版本已准备就绪，点击安装~")
                .setTitle(updateInfo.latest.title).setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Installs from the app-private download path for this version, the same
                        // place downLoadApk told DownloadManager to write.
                        InstallUtil.install(mContext, getUpdateApkPath(updateInfo.latest.version));
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        mDialog.show();
    }


    /**
     * Version "2.1.0" gives <external files dir>/Download/svideo_2.1.0.apk.
     */
    private String getUpdateApkPath(String version) {
        return mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/svideo_" + version + ".apk";
    }

    // Removes any previously downloaded apk; always reports it as not downloaded
    private boolean checkDownloaded(String version) {
        // Any failure while deleting is swallowed, so the result below does not depend on whether
        // a file existed.
        LogUtil.e("sss", "sss checkDownloaded getUpdateApkPath=" + getUpdateApkPath(version));
        try {
            File file = new File(getUpdateApkPath(version));
            file.delete();
        } catch (Exception e) {

        }
        return false;
    }

    private void showUpdateDialog(final UpdateInfo updateInfo) {
        mDialog = new AlertDialog.Builder(mContext).setMessage(updateInfo.latest.message)
                .setTitle(updateInfo.latest.title).setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        downLoadApk(mContext, updateInfo.latest.download, updateInfo.latest.version);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        mDialog.show();
    }

    /**
     * Downloads run only over Wi-Fi, and the file name matches getUpdateApkPath for the same
     * version. The download id is written with commit, so it is stored before this method returns,
     * and the version goes to the shared store through InfoUtil. Any exception, such as a
     * malformed URL, is logged and shown as a toast instead of being thrown.
     */
    public void downLoadApk(Context item, String url, String version) {
        try {
            Uri uri = Uri.parse(url);
            DownloadManager downloadManager = (DownloadManager) item.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setDestinationInExternalFilesDir(item, Environment.DIRECTORY_DOWNLOADS, "svideo_" + version + ".apk");
            request.setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner();
            request.setTitle("小翼更新下载");
            request.setDescription("小翼更新下载");
            long downLoadId = downloadManager.enqueue(request);
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong("downLoadId", downLoadId).commit();
            InfoUtil.putString("donwlaod_apkver", version);
        } catch (Exception e) {
            LogUtil.e("UpdateDialog", "downLoadApk failed: " + e);
            ToastUtil.showToast("下载失败");
        }
    }

    /**
     * Returns the installed versionName, or "" if the package lookup fails.
     */
    public String getVerName(Context context) {
        String verName = "";
        try {
            String pkName = context.getPackageName();
            verName = context.getPackageManager().
                    getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

}
