/*
 * Builds a fixed "about" screen: after the layout is inflated it fills label and value text views
 * with constant strings and wires three taps. The back arrow closes the screen, the website row
 * hands a jump model to the shared router, and the report row opens the phone dialer. The version
 * line is read from VerUtil each time the screen is created, so it follows the installed build
 * rather than a constant.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.VerUtil;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;

public class AboutActivity extends BaseActivity {
    /**
     * Holds the activity itself so the anonymous click listener below can pass a Context to
     * JumpUtil without naming the outer class.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.mine_about);
        MainApplication.setLightStatusBar(this, true);
        ImageView imageView = (ImageView) findViewById(R.id.back_citylist);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RelativeLayout about_web_area = (RelativeLayout) findViewById(R.id.about_web_area);
        TextView about_web_url = (TextView) findViewById(R.id.about_web_url);
        about_web_url.setText("http://app.example");
        about_web_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // JumpUtil picks the destination from the attr code together with the url; the url
                // set here is the page that opens, which differs from the text shown in
                // about_web_url.
                CommonJumpModel jumpModel = new CommonJumpModel();
                jumpModel.attr = 4113;
                jumpModel.url = "http://app.example/qa/shortvideo/OfficialCertification.html";
                JumpUtil.jumpByAttr(context, jumpModel);
            }
        });
        TextView about_email = (TextView) findViewById(R.id.about_email);
        about_email.setText("官方邮箱");
        TextView about_email_url = (TextView) findViewById(R.id.about_email_url);
        about_email_url.setText("contact@mail.example");

        RelativeLayout about_report_area = (RelativeLayout) findViewById(R.id.about_report_area);
        TextView about_report = (TextView) findViewById(R.id.about_report);
        about_report.setText("违法和不良信息举报");
        TextView about_report_url = (TextView) findViewById(R.id.about_report_url);
        about_report_url.setText("12300000000");
        about_report_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user. The dialled number is written separately from the
                // displayed one, so the two must be changed together.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "12300000000"));
                startActivity(intent);
            }
        });

        TextView app_version = (TextView) findViewById(R.id.app_version);
        app_version.setText("version:" + VerUtil.getVerName());
    }

    @Override
    public String getPageName() {
        // Returns null, so this screen reports no page name to BaseActivity.
        return null;
    }
}
