package com.lanvezo.duanshipin.ui.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.view.ZanTipDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddOrgActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static AddOrgActivity open(String orgId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrgActivity.class).putExtra("orgid", orgId);
        AddOrgActivity add = Robolectric.buildActivity(AddOrgActivity.class, intent).setup().get();
        TextView name = add.findViewById(R.id.group_name);
        TestServer.await(() -> name.getText().length() > 0);
        return add;
    }

    /** The notices (join requests among them) the admin of group 301 has been sent. */
    static String adminNotices() throws Exception {
        TestServer.signIn("13800000004");
        return ApiManager.gson.toJson(TestServer.call(ApiManager.retrofit.create(UserService.class)
                .getMsgLite(UserUrls.getGroupsUrl("SYSTEM", "0"))).data);
    }

    static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(s);
        return b.toString();
    }

    @Test
    public void applyingToJoinSendsTheReasonAndShowsTheTip() throws Exception {
        TestServer.signIn("13800000005");
        AddOrgActivity add = open("301");
        assertEquals("@示例社区", ((TextView) add.findViewById(R.id.group_name)).getText().toString());
        assertEquals("社群号:301", ((TextView) add.findViewById(R.id.group_code)).getText().toString());
        ((EditText) add.findViewById(R.id.add_detail)).setText("  我住在这个社区  ");
        add.findViewById(R.id.ok).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ZanTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.ok).performClick();
        assertTrue(add.isFinishing());
        assertTrue(adminNotices().contains("\"我住在这个社区\""));
    }

    @Test
    public void aReasonOverOneHundredFiftyCharactersIsRefusedAndNothingIsSent() throws Exception {
        TestServer.signIn("13800000005");
        AddOrgActivity add = open("301");
        ((EditText) add.findViewById(R.id.add_detail)).setText(repeat("长", 151));
        add.findViewById(R.id.ok).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("申请入群理由最多150个汉字哟", shadowOf(dialog).getMessage().toString());
        Thread.sleep(500);
        String notices = adminNotices();
        assertTrue(notices, !notices.contains("长长长"));

        // exactly 150 is allowed
        TestServer.signIn("13800000005");
        add = open("301");
        ((EditText) add.findViewById(R.id.add_detail)).setText(repeat("短", 150));
        add.findViewById(R.id.ok).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ZanTipDialog);
    }

    static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }
}
