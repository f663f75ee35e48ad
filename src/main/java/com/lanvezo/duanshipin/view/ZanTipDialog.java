/*
 * Shows a modal dialog with a message and one confirm button whose text the caller supplies. The
 * constructor stores both strings and the listener, and centres the window. onCreate then inflates
 * the layout, stretches the window to the full screen and turns off dismissal by outside touches
 * before binding views. A tap on the button closes the dialog and then notifies the optional
 * listener.
 */
package com.lanvezo.duanshipin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ZanTipDialog extends Dialog implements View.OnClickListener {

    private OkClickListener listener;
    private Context context;
    private String content;
    private String buttonText;

    public ZanTipDialog(Context context, String content, String buttonText, OkClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.listener = listener;
        this.buttonText = buttonText;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zan);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Only outside touches are disabled, so the back key can still cancel the dialog, and in
        // that case the listener is not called.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    private void bindViews() {
        TextView contentView = findViewById(R.id.content);
        TextView okView = findViewById(R.id.ok);
        contentView.setText(content);
        okView.setText(buttonText);
        okView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, and the listener may be null.
        if (v.getId() == R.id.ok) {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        }
        // Reached for every click, whether or not the view is the ok button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OkClickListener {
        void onClick(View view);
    }
}
