/*
 * Screen that reads the device contacts once READ_CONTACTS is granted. onCreate checks the
 * permission: if it is already held, readContacts runs at once. Otherwise the system dialog is
 * shown, and onRequestPermissionsResult runs readContacts when the answer is a grant. readContacts
 * obtains a string from ContactUtil.getPhoneFromContact and writes it to the log.
 */
package com.lanvezo.duanshipin.ui.mine.addfriend;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;

public class ContactsActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String tag = "ContactsActivity";

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches on it to
     * recognise the answer to this request.
     */
    private final int REQUEST_CONTACTS_PERMISSION = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);

        requestContactsPermission();
    }

    private void requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)

                == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
        }
    }

    private void readContacts() {
        // Any exception from ContactUtil is caught here, so a failure to read contacts does not
        // propagate out of onCreate or the permission callback.
        try {
            String json = ContactUtil.getPhoneFromContact();
            LogUtil.e(tag, json);
        } catch (Exception e) {
            LogUtil.e(tag, "readContacts failed: " + e);
            ToastUtil.showToast("读取通讯录失败");
        }
    }


    @Override
    public String getPageName() {
        return null;
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();

    }

    /**
     * Opened from AddFriendFragment's contacts button; no extras are needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACTS_PERMISSION:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0 is read. An empty or denied result shows a toast instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readContacts();
                } else {
                    ToastUtil.showToast("需要读取通讯录权限");
                }
                break;
            default:

        }
    }
}
