/*
 * Hosts a CaptureFragment in the container and takes results through the AnalyzeCallback methods.
 * They come either from the fragment, which receives this activity through
 * captureFragment.setAnalyzeCallback, or from a gallery image passed to CodeUtils.analyzeBitmap in
 * onActivityResult. onAnalyzeSuccess acts only on text starting with "userid::" and opens the
 * publisher page for the rest. onAnalyzeFailed shows a toast. The photos button
 * opens the system image picker, and show_showid swaps back to MineQRCodeActivity.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback;

public class QRCodeSacnActivity extends BaseActivity implements AnalyzeCallback {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.photos)
    Button photos;
    @BindView(R.id.show_showid)
    LinearLayout showShowid;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Created, configured and handed this activity before the fragment transaction commits, so
     * setup is complete before the fragment is attached.
     */
    private CaptureFragment captureFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, QRCodeSacnActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        ButterKnife.bind(this);
        captureFragment = new CaptureFragment();
        // Receives the fragment and the qrcode_camera layout before the fragment is added to the
        // container.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.qrcode_camera);
        captureFragment.setAnalyzeCallback(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, captureFragment).commit();
    }

    /**
     * The container is bound to this handler but has no case below, so a tap on it is only
     * tracked.
     */
    @OnClick({R.id.back, R.id.photos, R.id.show_showid, R.id.container})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.photos:
                pickImage();
                break;
            case R.id.show_showid:
                // Mirrors MineQRCodeActivity's saoyisao button, so the two screens replace each
                // other instead of stacking.
                MineQRCodeActivity.start(this);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void pickImage() {
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        // Request code 112 is the only one onActivityResult handles.
        startActivityForResult(innerIntent, 112);
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
        // Other text is ignored and the scanner stays open. For "userid::123", the id passed on is
        // "123".
        if (result.startsWith("userid::")) {
            String userId = result.substring("userid::".length());
            PublisherActivity.startForPublisher(this, userId);
            // Finishing here means going back from the publisher page skips the scanner.
            finish();
        }
    }

    @Override
    public void onAnalyzeFailed() {
        ToastUtil.showToast("解析失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A null Intent, as when picking is cancelled, is skipped.
        if (requestCode == 112 && null != data) {
            Uri uri = data.getData();
            try {
                // The anonymous listener forwards to this activity's own callback methods, so a
                // gallery image and the live camera share one result path.
                CodeUtils.analyzeBitmap(ImageUtils.getImageAbsolutePath(this, uri), new AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                        QRCodeSacnActivity.this.onAnalyzeSuccess(bitmap, result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        QRCodeSacnActivity.this.onAnalyzeFailed();
                    }
                });


            } catch (Exception e) {
                // A thrown exception is printed and reported through the failure toast.
                e.printStackTrace();
                onAnalyzeFailed();
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
