package com.lanvezo.duanshipin.ui.organization.publish;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.editor.publish.PublishActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssociationListActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static View cell(RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theChosenTagsGoToPublishGroupedByOrganisation() throws Exception {
        TestServer.signIn("13800000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociationListActivity.class)
                .putExtra("project_json_path", "/tmp/project.json").putExtra("key_param_video_ratio", 0.5f);
        AssociationListActivity list = Robolectric.buildActivity(AssociationListActivity.class, intent).setup().get();
        RecyclerView tags = list.findViewById(R.id.recycler_view);
        // 301: header, 3 tags, footer; 302: header, 1 tag, footer; then the load-more row
        TestServer.await(() -> tags.getAdapter().getItemCount() == 5 + 3 + 1);
        assertEquals("示例社区", ((TextView) cell(tags, 0).findViewById(R.id.text_view_name)).getText().toString());

        list.findViewById(R.id.button_publish).performClick();
        assertEquals("必须要选中一个标签", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        cell(tags, 1).findViewById(R.id.button_one).performClick();
        cell(tags, 2).findViewById(R.id.button_one).performClick();
        cell(tags, 6).findViewById(R.id.button_one).performClick();
        cell(tags, 0);
        list.findViewById(R.id.button_publish).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"301\":\"美食,社区\",\"302\":\"社区\"}", next.getStringExtra("key_param_signs"));
        assertEquals("/tmp/project.json", next.getStringExtra("project_json_path"));
        assertEquals(0.5f, next.getFloatExtra("key_param_video_ratio", 0), 0);
    }
}
