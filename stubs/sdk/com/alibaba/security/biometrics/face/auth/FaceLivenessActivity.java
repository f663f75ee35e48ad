// Stand-in for Alibaba's biometrics SDK liveness screen com.alibaba.security.biometrics.face.auth.FaceLivenessActivity
// (not served by any registry; the real one drives the camera and native detector): a plain screen that reports
// its result to the processor that started it, as a local broadcast on the action in K_PROCESSOR_NAME.
package com.alibaba.security.biometrics.face.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.build.ActivityAuthProcessor;

public class FaceLivenessActivity extends Activity {
    private String processorAction;
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.processorAction = getIntent().getStringExtra("K_PROCESSOR_NAME");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Face liveness check");
        layout.addView(title);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(1);
                finish();
            }
        });
        layout.addView(done);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        report(2);
        super.onBackPressed();
    }

    private void report(int callbackType) {
        if (this.reported) {
            return;
        }
        this.reported = true;
        AuthContext authContext = ActivityAuthProcessor.removeAuthContext(FaceLivenessActivity.class.getName());
        if (authContext != null) {
            authContext.setAuthState(AuthContext.AuthState.PROCESS_END);
        }
        if (this.processorAction == null) {
            return;
        }
        Bundle resultData = new Bundle();
        resultData.putInt("K_CALLBACK_TYPE", callbackType);
        Intent intent = new Intent(this.processorAction);
        intent.putExtra("K_CALLBACK_RESULTDATA", resultData);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
