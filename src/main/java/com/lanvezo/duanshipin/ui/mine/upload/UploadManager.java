/*
 * Uploads an image file through the Alibaba VOD upload client in two stages. uploadImage first
 * requests an upload auth, upload address and image URL through UploadService.requestImageTicket,
 * stores them in fields, then queues the file and starts the client. The client reports back
 * through uploadCallback: onUploadStarted hands the stored auth and address back to the client for
 * that file, and the other events are logged and forwarded to an optional UploadListener. Because
 * the callback looks up the ticket stored for the file's path only when the upload starts, the
 * ticket must arrive before start() is called.
 */
package com.lanvezo.duanshipin.ui.mine.upload;

import android.content.Context;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.LogUtil;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.lanvezo.duanshipin.b.e.UploadService;
import com.lanvezo.duanshipin.model.upload.UploadImageAuthAndAddressModel;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class UploadManager {
    private VODUploadClient uploadClient;
    private VodHttpClientConfig clientConfig;

    private String uploadAuth;
    private String uploadAddress;
    private String imageUrl;

    // Ticket values (auth, address, image URL) keyed by the file path they were issued for.
    private final Map<String, String[]> tickets = new ConcurrentHashMap<>();

    /**
     * Set to true when the client reports a retry or a retry resume, and back to false on success.
     */
    private boolean retrying;

    private UploadListener listener;

    /**
     * Uses the application context so the client holds no reference to the calling Activity. The
     * HTTP config allows up to 2 retries, with connection and socket timeouts of 15 * 1000 = 15000
     * ms. uploadCallback is a field initializer, which Java runs before this constructor body, so
     * init receives a non-null callback.
     */
    public UploadManager(Context mContext) {
        uploadClient = new VODUploadClientImpl(mContext.getApplicationContext());
        clientConfig = new VodHttpClientConfig.Builder().setMaxRetryCount(2).setConnectionTimeout(15 * 1000).setSocketTimeout(15 * 1000).build();
        uploadClient.setVodHttpClientConfig(clientConfig);
        uploadClient.init(uploadCallback);
    }

    public void uploadImage(String title, String filePath) {
        // The request body carries a single entry, img_title, holding the title; the same title is
        // reused for the VodInfo once the ticket arrives.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("img_title", title);
        LogUtil.e("dev111", "title: " + title);
        RequestBody rawRequesrBody = ApiManager.getRawRequesrBody(map);
        ApiManager.retrofit.create(UploadService.class)
                .requestImageTicket(rawRequesrBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<UploadImageAuthAndAddressModel>() {

                    @Override
                    public void onResponse(UploadImageAuthAndAddressModel model) {
                        handleAuth(model);
                    }

                    // Stores the ticket values before addFile and start, because onUploadStarted
                    // reads uploadAuth and uploadAddress to authorise the file, and
                    // onUploadSucceed later passes imageUrl to the listener.
                    private void handleAuth(UploadImageAuthAndAddressModel model) {
                        uploadAuth = model.result.UploadAuth;
                        uploadAddress = model.result.UploadAddress;
                        imageUrl = model.result.ImageURL;
                        tickets.put(filePath, new String[]{uploadAuth, uploadAddress, imageUrl});

                        LogUtil.e("dev111", "uploadAuth received");
                        LogUtil.e("dev111", "uploadAddress: " + uploadAddress);


                        VodInfo vodInfo = new VodInfo();
                        vodInfo.setTitle(title);
                        uploadClient.addFile(filePath, vodInfo);
                        uploadClient.start();

                    }

                    @Override
                    public void onErrorResponse(Throwable error, CommonModel resultModel) {
                        LogUtil.e("dev111", "requestImageTicket failed: " + error);
                        if (listener != null) {
                            UploadFileInfo info = new UploadFileInfo(filePath, null);
                            listener.onUploadFailed4(info, "", error != null ? error.getMessage() : null);
                        }
                    }
                });
    }

    private VODUploadCallback uploadCallback = new VODUploadCallback() {
        @Override
        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
            LogUtil.e("BUploadManager", "onUploadStarted : ");
            // Supplies this file's credentials from the ticket that handleAuth stored for it
            // before start().
            String[] ticket = ticketFor(uploadFileInfo);
            uploadClient.setUploadAuthAndAddress(uploadFileInfo, ticket[0], ticket[1]);
            // Every callback checks listener for null, so events that arrive before setListener
            // are only logged.
            if (listener != null) {
                listener.onUploadStarted4(uploadFileInfo);
            }
        }

        @Override
        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
            LogUtil.e("BUploadManager", "onUploadSucceed：info " + uploadFileInfo.toString());
            retrying = false;
            String[] ticket = ticketFor(uploadFileInfo);
            tickets.remove(uploadFileInfo.getFilePath());
            if (listener != null) {
                listener.onUploadSucceed4(uploadFileInfo, ticket[2]);
            }
        }

        @Override
        public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
            LogUtil.e("BUploadManager", "onUploadFailed : info " + uploadFileInfo.toString() + " code " + code + " message " + message);
            if (listener != null) {
                listener.onUploadFailed4(uploadFileInfo, code, message);
            }
        }

        @Override
        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
            LogUtil.e("BUploadManager", "onUploadProgress : info  uploadedSize " + uploadedSize + " totalSize " + totalSize);
            if (listener != null)
                listener.onUploadProgress4(uploadFileInfo, uploadedSize, totalSize);
        }

        @Override
        public void onUploadTokenExpired() {
            LogUtil.e("BUploadManager", "onUploadFailed : ");
        }

        @Override
        public void onUploadRetry(String code, String msg) {
            retrying = true;
            if (listener != null)
                listener.onUploadRetry4(code, msg);
        }

        @Override
        public void onUploadRetryResume() {
            retrying = true;
            if (listener != null)
                listener.onUploadRetryResume4();
        }
    };

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    private String[] ticketFor(UploadFileInfo info) {
        String[] ticket = info.getFilePath() != null ? tickets.get(info.getFilePath()) : null;
        return ticket != null ? ticket : new String[]{uploadAuth, uploadAddress, imageUrl};
    }

    /**
     * Mirrors the client callbacks one to one, except that onUploadSucceed4 also receives the
     * image URL from the ticket response.
     */
    public interface UploadListener {

        public void onUploadStarted4(UploadFileInfo uploadFileInfo);

        public void onUploadProgress4(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize);

        public void onUploadSucceed4(UploadFileInfo info, String imageUrl);

        public void onUploadFailed4(UploadFileInfo uploadFileInfo, String code, String message);

        public void onUploadRetry4(String code, String message);

        public void onUploadRetryResume4();
    }
}
