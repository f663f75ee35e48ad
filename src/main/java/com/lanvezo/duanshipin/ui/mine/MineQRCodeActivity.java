/*
 * Shows the user's QR card: the user name with an "@" prefix, and an image that
 * CodeUtils.createImage builds from UserInfo.getUserQrCodeText() and an avatar bitmap. showQrCode
 * draws the image twice. The first draw uses the bundled default avatar. The second runs when
 * Glide delivers the user's own avatar. The card can be saved to the gallery as a snapshot of its
 * root view, or the user can switch to QRCodeSacnActivity. Every click goes through one onClick,
 * which reports it to Sensors analytics after handling it.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.util.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.UUID;

public class MineQRCodeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.qrcode_view)
    ImageView qrcodeView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.baocun_xiangce)
    LinearLayout baocunXiangce;
    @BindView(R.id.saoyisao)
    LinearLayout saoyisao;
    @BindView(R.id.qrcode_root)
    View qrcodeRootView;

    /**
     * Adds no extras, because onCreate reads everything it shows from UserInfo.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineQRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineqrcode);
        ButterKnife.bind(this);
        name.setText("@" + UserInfo.getUserMsgModel().userName);
        // Drawn before the network load starts. If the avatar request never succeeds,
        // onResourceReady never fires and this version stays on screen.
        Bitmap avator = BitmapFactory.decodeResource(getResources(), R.drawable.avater_default);
        showQrCode(avator);
        // Glide.with(this) ties the request to this activity's lifecycle. The delivered bitmap
        // replaces the default-avatar image by rebuilding it through showQrCode.
        Glide.with(this).asBitmap().load(UserInfo.getUserMsgModel().avatar).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showQrCode(resource);
            }
        });
    }

    private void showQrCode(Bitmap resource) {
        // Both calls from onCreate pass the same text and the fixed 400 and 400; only the bitmap
        // differs.
        Bitmap qrbitmap = CodeUtils.createImage(UserInfo.getUserQrCodeText(), 400, 400, resource);
        qrcodeView.setImageBitmap(qrbitmap);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setLightStatusBar(this, true);
    }

    @OnClick({R.id.back, R.id.baocun_xiangce, R.id.saoyisao})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.baocun_xiangce:
                // Snapshots qrcodeRootView rather than the QR ImageView, so the saved picture
                // matches the whole card as laid out.
                Bitmap bitmap = ImageUtils.convertViewToBitmap(qrcodeRootView);
                // The file name is userName followed by a fresh random UUID, so repeated saves by
                // the same user never share a name.
                ImageUtils.saveBmp2Gallery(this, bitmap, UserInfo.getUserMsgModel().userName + UUID.randomUUID().toString());
                break;
            case R.id.saoyisao:
                // This screen finishes after opening the scanner, and the scanner's show_showid
                // button does the reverse, so the two screens swap instead of stacking.
                QRCodeSacnActivity.start(this);
                finish();
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
