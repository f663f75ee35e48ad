/*
 * Lets the user view and overwrite the location values held in LocationUtil. On creation the three
 * fields are filled from LocationUtil's static longitude, latitude and address. Save parses them
 * into a LocationDefaults and passes it to LocationUtil.applyOverride, while reset passes null
 * instead. The view fields are filled by ButterKnife.bind, which must run after setContentView,
 * and all clicks arrive through the single onClick method.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;

public class ChangeLoctionActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.longitude)
    EditText longitude;
    @BindView(R.id.latitude)
    EditText latitude;
    @BindView(R.id.loc)
    EditText loc;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChangeLoctionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeloc);
        ButterKnife.bind(this);
        // Appending "" turns each value into text; a null address would show as the word null
        // rather than failing.
        longitude.setText(LocationUtil.longitude + "");
        latitude.setText(LocationUtil.latitude + "");
        loc.setText(LocationUtil.address + "");
    }

    @Override
    public String getPageName() {
        return null;
    }


    @OnClick({R.id.back, R.id.reset, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // If either parse fails, for example on an empty field or "12,5", a
                // NumberFormatException jumps straight to the toast. No override is then applied,
                // and the screen stays open so the input can be corrected.
                try {
                    LocationUtil.LocationDefaults locationDefaults = new LocationUtil.LocationDefaults();
                    locationDefaults.latitude = Double.parseDouble(latitude.getText().toString());
                    locationDefaults.longitude = Double.parseDouble(longitude.getText().toString());
                    locationDefaults.address = loc.getText().toString();
                    LocationUtil.applyOverride(locationDefaults);
                    finish();
                } catch (Exception e) {
                    ToastUtil.showToast("请输入正确的经纬度");

                }
                break;
            case R.id.reset:
                // Reset reads none of the fields: it hands LocationUtil null instead of a filled
                // LocationDefaults and then closes the screen.
                LocationUtil.LocationDefaults locationDefaults = null;
                LocationUtil.applyOverride(locationDefaults);
                finish();
                break;
        }
    }
}
