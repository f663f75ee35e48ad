package com.lanvezo.duanshipin.ui.mine.addfriend;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.mine.QRCodeSacnActivity;
import com.lanvezo.duanshipin.ui.mine.Tap;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** The device's address book: two people. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"李四", "138 1234 5678"});
            c.addRow(new Object[]{"王五", "13900000002"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.tv_user_name);
            if (n != null && name.equals(n.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void searchAUserAndFollowThemFromTheAddTab() throws Exception {
        TestServer.signIn("13900000041");
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        Tap.on(activity.findViewById(R.id.title2));
        EditText search = activity.findViewById(R.id.edit_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("你想搜点什么？", ShadowToast.getTextOfLatestToast());

        search.setText("北方");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = activity.findViewById(R.id.seacrch_friend_root);
        assertEquals(View.VISIBLE, root.getVisibility());
        RecyclerView list = root.findViewById(R.id.rv_vedio_list);
        TestServer.await(() -> row(list, "北方来客") != null);
        TextView follow = row(list, "北方来客").findViewById(R.id.btn_follow);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        TestServer.await(() -> "已关注".equals(follow.getText().toString()));

        Tap.on(activity.findViewById(R.id.close_serach));
        assertEquals(View.GONE, root.getVisibility());

        Tap.on(activity.findViewById(R.id.add_saoyisao));
        assertEquals(QRCodeSacnActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactsAreReadOnceThePermissionIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddFriendActivity hub = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        Tap.on(hub.findViewById(R.id.title2));
        Tap.on(hub.findViewById(R.id.add_tongxunlu));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), next.getComponent().getClassName());

        ContactsActivity denied = Robolectric.buildActivity(ContactsActivity.class, next).setup().get();
        denied.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要读取通讯录权限", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        JSONArray contacts = new JSONArray(ContactUtil.getPhoneFromContact());
        assertEquals(2, contacts.length());
        assertEquals("李四", contacts.getJSONObject(0).getString("name"));
        assertEquals("138 1234 5678", contacts.getJSONObject(0).getString("phone"));
    }

    @Test
    public void theSearchFriendScreenSearchesByName() throws Exception {
        TestServer.signIn("13900000042");
        SearchFriendActivity activity = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("美食");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.rv_vedio_list);
        TestServer.await(() -> row(list, "美食日记") != null);
        assertEquals("小翼号:10003", ((TextView) row(list, "美食日记").findViewById(R.id.tv_user_accunt)).getText().toString());
    }
}
