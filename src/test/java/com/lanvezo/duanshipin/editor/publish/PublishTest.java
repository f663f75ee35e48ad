package com.lanvezo.duanshipin.editor.publish;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import bestv.commonlibs.net.ApiManager;

import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.svideo.sdk.external.struct.common.AliyunDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.b.d.PublisherService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.user.UserWorksModel;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.ui.organization.publish.AssociationListActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.lanvezo.duanshipin.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** A recorded clip made into an import project, as the recorder hands it on. */
    static String recordedProject() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write("duration=3000\n".getBytes());
        }
        AliyunIImport project = AliyunImportCreator.getImportInstance(RuntimeEnvironment.getApplication());
        project.addMediaClip(new AliyunVideoClip.Builder().source(clip.getAbsolutePath()).startTime(0).endTime(3000)
                .displayMode(AliyunDisplayMode.DEFAULT).build());
        return project.generateProjectConfigure();
    }

    static AlivcVideoInfo.Video work(String title) throws Exception {
        UserWorksModel works = TestServer.call(ApiManager.retrofit.create(UserService.class)
                .getUserWorks(UserUrls.getBrowseUrl() + "&page=1")).data;
        if (works.data != null) for (AlivcVideoInfo.Video v : works.data) if (title.equals(v.getTitle())) return v;
        return null;
    }

    @Test
    public void aChosenOrganisationTagAndDescriptionPublishTheVideoIntoTheUsersWorksAndTheJoinedEvent() throws Exception {
        TestServer.signIn("13800000001");
        PublisherActivity event = Robolectric.buildActivity(PublisherActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublisherActivity.class).putExtra("EVENT_ID", "401")).setup().get();
        event.findViewById(R.id.join_event).performClick(); // the recorder hands its json on to the organisation list
        Intent recorded = new Intent(RuntimeEnvironment.getApplication(), AssociationListActivity.class).putExtra("project_json_path",
                recordedProject()).putExtra("entrance", "community").putExtra("json", shadowOf(event).getNextStartedActivity().getStringExtra("json"));
        AssociationListActivity orgs = Robolectric.buildActivity(AssociationListActivity.class, recorded).setup().get();
        View list = orgs.findViewById(R.id.recycler_view);
        TestServer.await(() -> text(list, "骑行") != null);
        text(list, "骑行").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        orgs.findViewById(R.id.button_publish).performClick();
        Intent next = shadowOf(orgs).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());

        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, next).setup().get();
        View root = publish.getWindow().getDecorView();
        assertNotNull("the chosen tag shows", text(root, "#骑行"));
        String title = "发布测试" + System.currentTimeMillis();
        findEdit(root).setText(title);
        Button button = (Button) text(root, "发布");
        button.performClick();
        TestServer.await(() -> publish.isFinishing() || button.isEnabled());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        AlivcVideoInfo.Video video = work(title);
        assertNotNull("the video stands in the user's works", video);
        assertTrue(video.tags.contains("骑行"));
        assertTrue("the video stands in the event's list", TestServer.call(ApiManager.retrofit.create(PublisherService.class)
                .fetchEventVideos("activity/movies/401?type=now")).data.MovieList.stream().anyMatch(v -> title.equals(v.getTitle())));
    }

    static EditText findEdit(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void noTagNoDescriptionOrNoVideoStopTheyPublishNothing() throws Exception {
        TestServer.signIn("13800000001");
        Intent recorded = new Intent(RuntimeEnvironment.getApplication(), AssociationListActivity.class)
                .putExtra("project_json_path", recordedProject());
        AssociationListActivity orgs = Robolectric.buildActivity(AssociationListActivity.class, recorded).setup().get();
        TestServer.await(() -> text(orgs.findViewById(R.id.recycler_view), "骑行") != null);
        orgs.findViewById(R.id.button_publish).performClick();
        assertNull(shadowOf(orgs).getNextStartedActivity());
        assertEquals("必须要选中一个标签", ShadowToast.getTextOfLatestToast());

        Intent noProject = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("key_param_signs", "{\"303\":\"骑行\"}");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, noProject).setup().get();
        View root = publish.getWindow().getDecorView();
        Button button = (Button) text(root, "发布");
        button.performClick();
        assertEquals("请添加描述", ShadowToast.getTextOfLatestToast());
        findEdit(root).setText("没有视频");
        button.performClick();
        assertFalse(button.isEnabled());
        TestServer.await(button::isEnabled);
        assertEquals("视频合成失败", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertNull(work("没有视频"));
    }
}
