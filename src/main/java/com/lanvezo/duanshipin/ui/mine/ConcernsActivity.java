/*
 * Hosts ConcernsFragment in a container and tells it which mode to show: a normal follow list
 * (showType 7) or, when started through launchForSelection, a mode for picking a user (6). The
 * mode travels as the "showtype" intent extra and is pushed into the fragment with setShowType
 * once the fragment has been found or added.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import bestv.commonlibs.BaseActivity;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;

public class ConcernsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    public int showType = 7;

    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, ConcernsActivity.class);
        context.startActivity(intent);
    }

    public static void launchForSelection(Context context) {
        Intent intent = new Intent(context, ConcernsActivity.class);
        intent.putExtra("showtype", 6);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concerns);
        MainApplication.setLightStatusBar(this, true);
        Intent arg = getIntent();
        // Without the extra the field keeps its default of 7.
        if (arg.hasExtra("showtype")) {
            showType = arg.getIntExtra("showtype", 7);
        }
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        // After a configuration change the fragment manager restores the fragment into its
        // container, so it is looked up first and only created when absent. The mode is set in
        // both cases because a restored instance starts again at its own default of 7.
        ConcernsFragment fragment = (ConcernsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_concerns);
        if (fragment == null) {
            fragment = new ConcernsFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_concerns, fragment)
                    .commit();
        }
        // The adapter reads showType when it creates each row holder, so the mode has to be in
        // place before rows are built.
        fragment.setShowType(showType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
