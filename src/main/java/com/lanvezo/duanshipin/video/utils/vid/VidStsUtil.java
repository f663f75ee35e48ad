/*
 * Fetches video playback credentials off the main thread and hands them to a listener.
 * getVidSts(listener) runs the no-argument getVidSts inside an AsyncTask background step.
 * onPostExecute then runs on the main thread, so the listener callbacks can touch views. It calls
 * onFail for a null result, or splits the result into four strings for onSuccess.
 */
package com.lanvezo.duanshipin.video.utils.vid;

import android.os.AsyncTask;

import com.aliyun.vodplayer.media.AliyunVidSts;

public class VidStsUtil {
    private static final String TAG = "VidStsUtil";

    public static void getVidSts(final OnStsResultListener onStsResultListener) {
        new AsyncTask<Void, Void, AliyunVidSts>() {
            @Override
            protected AliyunVidSts doInBackground(Void... voids) {
                return getVidSts();
            }

            @Override
            protected void onPostExecute(AliyunVidSts aliyunVidSts) {
                if (aliyunVidSts == null) {
                    onStsResultListener.onFail();
                } else {
                    onStsResultListener.onSuccess(aliyunVidSts.getVid(), aliyunVidSts.getAcId(), aliyunVidSts.getAkSceret(), aliyunVidSts.getSecurityToken());
                }
            }
        }.execute();
    }

    public static AliyunVidSts getVidSts() {
        return null;
    }

    public interface OnStsResultListener {
        void onSuccess(String vid, String accessKeyId, String accessKeySecret, String accessToken);

        void onFail();
    }
}
