/*
 * Shows a scan result message on a screen with a back button. start passes the text in the
 * "result" intent extra, onCreate binds the views and displays that text, and the back button
 * closes the screen.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScanErrorActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.result)
    TextView result;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_error);
        ButterKnife.bind(this);
        // A missing extra gives null, which the TextView shows as empty text; any exception here
        // is swallowed so the screen still opens.
        try {
            String resultText = getIntent().getStringExtra("result");
            result.setText(resultText);
        } catch (Exception e) {
            //ignore
        }
    }

    @OnClick(R.id.back)
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the back id is bound to this handler; the click is reported to analytics after the
        // switch, whichever branch ran.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void start(Context context, String result) {
        Intent intent = new Intent(context, ScanErrorActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }
}
