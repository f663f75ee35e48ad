package com.lanvezo.duanshipin.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.Start;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.MsgLiteModel;
import com.lanvezo.duanshipin.model.user.GroupMembersModel;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JoinRequestNoticeTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** Signs in as phone and asks to join organisation 303 (admin 10002) as the join screen does; returns the applicant's id. */
    static String apply(String phone, String reason) throws Exception {
        TestServer.signIn(phone);
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("message", reason);
        param.put("orgid", "303");
        assertTrue(TestServer.call(ApiManager.retrofit.create(VideoListApi.class)
                .applyJoinOrg(ApiManager.getRawRequesrBody(param))).data.Ok);
        return UserInfo.getUserId();
    }

    static AddGroupNoticeActivity notice(String applicant, String reason) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupNoticeActivity.class)
                .putExtra("json", "{\"pid\":\"" + applicant + "\",\"orgid\":\"303\",\"name\":\"" + reason + "\"}");
        return Robolectric.buildActivity(AddGroupNoticeActivity.class, intent).setup().get();
    }

    static String text(AddGroupNoticeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean member(String userId) throws Exception {
        GroupMembersModel members = TestServer.call(ApiManager.retrofit.create(GroupApi.class)
                .getGroupMembers("organization/members/303", "1")).data;
        for (GroupMembersModel.GroupMember m : members.users) if (userId.equals(m.userId)) return true;
        return false;
    }

    static String systemNotices() throws Exception {
        MsgLiteModel list = TestServer.call(ApiManager.retrofit.create(UserService.class)
                .getMsgLite(UserUrls.getGroupsUrl("SYSTEM", "0"))).data;
        StringBuilder out = new StringBuilder();
        for (MsgLiteModel.DataBean m : list.data) out.append(m.topic).append(':').append(m.summary).append('\n');
        return out.toString();
    }

    @Test
    public void theAdminSeesTheRequestAndAcceptsItAndItStaysAccepted() throws Exception {
        String applicant = apply("13990090021", "想一起骑车");

        TestServer.signIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_04).performClick();
        TestServer.await(() -> Start.texts(main).contains("申请加入城市骑行社"));
        View row = MessageListsTest.row(main, "@系统管理员", "申请加入城市骑行社");
        row.performClick();
        MsgListActivity item = (MsgListActivity) MessageListsTest.next(main);
        TestServer.await(() -> Start.texts(item).contains("想一起骑车"));
        assertTrue(Start.texts(item).contains("@用户0021"));

        AddGroupNoticeActivity notice = notice(applicant, "想一起骑车");
        TestServer.await(() -> text(notice, R.id.user_name).equals("@:用户0021"));
        assertEquals("@:城市骑行社", text(notice, R.id.group_name));
        assertEquals("想一起骑车", text(notice, R.id.add_detail));
        notice.findViewById(R.id.ok).performClick();
        TestServer.await(notice::isFinishing);
        assertTrue(member(applicant));

        AddGroupNoticeActivity again = notice(applicant, "想一起骑车");
        assertEquals("已同意", text(again, R.id.ok));
        assertEquals(View.GONE, again.findViewById(R.id.cancel).getVisibility());

        TestServer.signIn("13990090021");
        assertTrue(systemNotices().contains("你已加入城市骑行社"));
    }

    @Test
    public void anIgnoredRequestStaysIgnoredAndAHandledOrUnknownRequestIsRefused() throws Exception {
        String applicant = apply("13990090022", "路过");
        TestServer.signIn("13800000002");
        AddGroupNoticeActivity notice = notice(applicant, "路过");
        TestServer.await(() -> text(notice, R.id.user_name).equals("@:用户0022"));
        notice.findViewById(R.id.cancel).performClick();
        TestServer.await(notice::isFinishing);
        assertFalse(member(applicant));

        AddGroupNoticeActivity again = notice(applicant, "路过");
        assertEquals("已忽略", text(again, R.id.cancel));
        assertEquals(View.GONE, again.findViewById(R.id.ok).getVisibility());

        // the same request reached from a notice with other text has no local state: the stand-in refuses it
        AddGroupNoticeActivity other = notice(applicant, "路过一下");
        TestServer.await(() -> text(other, R.id.user_name).equals("@:用户0022"));
        other.findViewById(R.id.ok).performClick();
        TestServer.await(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
        assertFalse(member(applicant));

        AddGroupNoticeActivity unknown = notice("10005", "没有这个申请");
        TestServer.await(unknown::isFinishing);
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
