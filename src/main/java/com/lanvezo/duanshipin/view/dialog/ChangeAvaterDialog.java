/*
 * Offers four avatar actions (camera, photo, view large image and cancel) in a titleless dialog
 * and forwards the chosen one to an AvatarSourceListener. Once onCreate has set the content and
 * bound the views, each tap on a row reaches onClick, which calls the matching listener method and
 * closes the dialog.
 */
package com.lanvezo.duanshipin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChangeAvaterDialog extends Dialog {

    @BindView(R.id.text_view_from_camera)
    TextView textViewFromCamera;
    @BindView(R.id.text_view_from_photo)
    TextView textViewFromPhoto;
    @BindView(R.id.text_view_big_image)
    TextView textViewBigImage;
    @BindView(R.id.text_view_cancel)
    TextView textViewCancel;

    /**
     * Must be non-null, because each row calls it without a check.
     */
    private AvatarSourceListener listener;
    public interface AvatarSourceListener {
        void onPickFromCamera();
        void onPickFromPhoto();
        void onViewBigImage();
        void onCancel();
    }
    public ChangeAvaterDialog(@NonNull Context context, AvatarSourceListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_avater);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.text_view_from_camera, R.id.text_view_from_photo, R.id.text_view_big_image, R.id.text_view_cancel})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The large-image row dismisses first and notifies afterwards. Camera, photo and cancel
        // notify while the dialog is still showing. An unmatched id just dismisses. Only the
        // cancel row calls onCancel, so closing the dialog with the back key does not notify the
        // listener.
        switch (view.getId()) {
            case R.id.text_view_from_camera:
                listener.onPickFromCamera();
                this.dismiss();
                break;
            case R.id.text_view_from_photo:
                listener.onPickFromPhoto();
                this.dismiss();
                break;
            case R.id.text_view_big_image:
                this.dismiss();
                listener.onViewBigImage();
                break;
            case R.id.text_view_cancel:
                listener.onCancel();
                this.dismiss();
                break;
            default:
                this.dismiss();
                break;
        }
        // Tracked after the switch for each tap, once the dialog has been dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



}
