package com.lanvezo.duanshipin.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lling.photopicker.PhotoPickerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static EditUserInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class)
                .putExtra("json", ModelUtil.getjson(UserInfo.getUserInfo()));
        return Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        return out;
    }

    /** Turns the open picker's wheels to the given rows and presses OK. */
    static void pick(int... rows) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(root, NumberPicker.class, new ArrayList<>());
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
            NumberPicker.OnValueChangeListener turned = ReflectionHelpers.getField(wheels.get(i), "mOnValueChangeListener");
            if (turned != null) turned.onValueChange(wheels.get(i), 0, rows[i]);
        }
        find(root, Button.class, new ArrayList<>()).get(0).performClick();
    }

    /** Taps the avatar, chooses the album and hands the file back as the photo picker's result. */
    static void choosePhoto(EditUserInfoActivity edit, String path) {
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        Tap.on(edit.findViewById(R.id.avater));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_from_photo));
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
    }

    @Test
    public void saveTheProfileThenReloadIt() throws Exception {
        TestServer.signIn("13900000021");
        SettingInfo.putAreaInfo("");
        EditUserInfoActivity edit = open();
        ((EditText) edit.findViewById(R.id.name)).setText("阿甲");
        ((EditText) edit.findViewById(R.id.user_desc)).setText("签名一句");
        ((EditText) edit.findViewById(R.id.xuexiao)).setText("示例中学");
        Tap.on(edit.findViewById(R.id.xingbie_root));
        pick(1);
        assertEquals("女", text(edit, R.id.xingbie));
        Tap.on(edit.findViewById(R.id.shengri_root));
        Dialog dates = ShadowDialog.getLatestDialog();
        find(dates.getWindow().getDecorView(), DatePicker.class, new ArrayList<>()).get(0).updateDate(2000, 1, 29);
        find(dates.getWindow().getDecorView(), Button.class, new ArrayList<>()).get(0).performClick();
        assertEquals("2000-02-29", text(edit, R.id.shengri));
        Tap.on(edit.findViewById(R.id.diqu_root));
        TestServer.await(() -> !SettingInfo.getAreaInfo().isEmpty());
        pick(1, 0, 2);
        assertEquals("北京市 北京市 朝阳区", text(edit, R.id.diqu));

        Tap.on(edit.findViewById(R.id.button_save));
        TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿甲", UserInfo.getUserInfo().userName);
        assertEquals("0", UserInfo.getUserInfo().gender);
        assertEquals(Arrays.asList("北京市", "北京市", "朝阳区"), new ArrayList<>(UserInfo.getUserInfo().street));

        EditUserInfoActivity again = open();
        assertEquals("阿甲", text(again, R.id.name));
        assertEquals("签名一句", text(again, R.id.user_desc));
        assertEquals("示例中学", text(again, R.id.xuexiao));
        assertEquals("女", text(again, R.id.xingbie));
        assertEquals("2000-02-29", text(again, R.id.shengri));
        assertEquals("北京市 北京市 朝阳区", text(again, R.id.diqu));
    }

    @Test
    public void theSaveRulesAndTheGenderMapping() throws Exception {
        TestServer.signIn("13900000022");
        EditUserInfoActivity edit = open();
        Tap.on(edit.findViewById(R.id.button_save));
        assertEquals("没有修改任何信息", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.name)).setText("   ");
        Tap.on(edit.findViewById(R.id.button_save));
        assertEquals("请输入正确的昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.name)).setText("阿乙");
        Tap.on(edit.findViewById(R.id.xingbie_root));
        pick(0);
        Tap.on(edit.findViewById(R.id.button_save));
        TestServer.await(() -> "阿乙".equals(UserInfo.getUserInfo().userName));
        assertEquals("1", UserInfo.getUserInfo().gender);
        assertEquals("男", text(open(), R.id.xingbie));
    }

    @Test
    public void aFailedSaveKeepsTheEditsToSaveAgain() throws Exception {
        TestServer.signIn("13900000026");
        EditUserInfoActivity edit = open();
        ((EditText) edit.findViewById(R.id.name)).setText("阿丙");
        UserInfo.setCredential("expired");
        Tap.on(edit.findViewById(R.id.button_save));
        TestServer.await(() -> !LoadingDialog.isShowing);
        assertTrue(edit.modified);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs it
    public void theNewAvatarIsUploadedAndGoesOutOnTheNextSave() throws Exception {
        TestServer.signIn("13900000023");
        EditUserInfoActivity edit = open();
        Tap.on(edit.findViewById(R.id.avater));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_from_photo));
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        File photo = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] bytes = Files.readAllBytes(photo.toPath());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
        assertEquals(40, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.avater)).getDrawable()).getBitmap().getWidth());
        TestServer.await(() -> edit.modified);
        String url = ReflectionHelpers.getField(edit, "avatarUrl");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        Tap.on(edit.findViewById(R.id.button_save));
        TestServer.await(() -> url.equals(UserInfo.getUserInfo().avatar));
        assertTrue(url.startsWith(TestServer.url()));
    }

    @Test
    public void aFailedUploadClosesTheLoadingDialogAndChangesNothing() throws Exception {
        TestServer.signIn("13900000024");
        EditUserInfoActivity edit = open();
        String before = ReflectionHelpers.getField(edit, "avatarUrl");
        choosePhoto(edit, new File(edit.getCacheDir(), "gone.png").getAbsolutePath());
        assertTrue(LoadingDialog.isShowing);
        TestServer.await(() -> !LoadingDialog.isShowing);
        assertEquals(before, ReflectionHelpers.getField(edit, "avatarUrl"));
        assertTrue(!edit.modified);
    }

    @Test
    public void aRefusedUploadTicketClosesTheLoadingDialog() throws Exception {
        TestServer.signIn("13900000025");
        EditUserInfoActivity edit = open();
        UserInfo.setCredential("expired");
        choosePhoto(edit, File.createTempFile("avatar", ".png").getAbsolutePath());
        assertTrue(LoadingDialog.isShowing);
        TestServer.await(() -> !LoadingDialog.isShowing);
        assertTrue(!edit.modified);
    }
}
