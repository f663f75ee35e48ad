package com.lanvezo.duanshipin.editor.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.net.ApiManager;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lanvezo.duanshipin.ui.MainActivity;

import java.util.Map;

/**
 * 发布界面：显示封面、所选社群标签（key_param_signs）并填写描述。
 * 本工程中没有视频合成与视频上传的接口，发布按钮只结束编辑流程回到首页。
 */
public class PublishActivity extends BaseActivity {

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        ImageView coverView = new ImageView(this);
        int coverSize = getResources().getDisplayMetrics().widthPixels / 3;
        root.addView(coverView, new LinearLayout.LayoutParams(coverSize, coverSize * 16 / 9));
        String thumbnail = getIntent().getStringExtra("svideo_thumbnail");
        if (!TextUtils.isEmpty(thumbnail)) {
            Glide.with(this).load(thumbnail).into(coverView);
        }

        TextView tagsView = new TextView(this);
        tagsView.setText(readTags(getIntent().getStringExtra("key_param_signs")));
        root.addView(tagsView);

        EditText descView = new EditText(this);
        descView.setHint("添加描述");
        root.addView(descView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button publishButton = new Button(this);
        publishButton.setText("发布");
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(PublishActivity.this);
                finish();
            }
        });
        root.addView(publishButton);
        setContentView(root);
    }

    /**
     * key_param_signs为 {标签分类id: "标签名,标签名"}，显示为以空格分隔的标签
     */
    private String readTags(String signsJson) {
        StringBuilder builder = new StringBuilder();
        try {
            Map<String, String> signs = ApiManager.gson.fromJson(signsJson, new TypeToken<Map<String, String>>() {
            }.getType());
            if (signs != null) {
                for (String names : signs.values()) {
                    for (String name : names.split(",")) {
                        builder.append('#').append(name).append(' ');
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString().trim();
    }
}
