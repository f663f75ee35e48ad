/*
 * Parses the intent's json extra into a CommonJumpModel, hands it to JumpUtil to open the target
 * screen, and then closes itself; without that extra it just finishes.
 */
package com.lanvezo.duanshipin.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.R;

public class RouterActivity extends BaseActivity {
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        if (intent.hasExtra("json")){
            jumpFromJson(intent.getStringExtra("json"));
            return;
        }
        finish();
    }

    private void jumpFromJson(String json){
        CommonJumpModel jumpModel = null;
        // Any failure while parsing or jumping is swallowed, and finish in the finally block
        // closes this screen whether or not the jump happened.
        try {
            jumpModel = ModelUtil.getModel(json, CommonJumpModel.class);
            JumpUtil.jumpByAttr(this, jumpModel);
        } catch (Exception e) {
        }finally {
            finish();
        }
    }

}
