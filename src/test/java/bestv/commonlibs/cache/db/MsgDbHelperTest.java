package bestv.commonlibs.cache.db;

import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.model.msg.AddGroupStateModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MsgDbHelperTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void storesAMessageStateAndReadsItBack() {
        AddGroupStateModel model = new AddGroupStateModel();
        model.msdDbID = "join-7";
        model.msdDbType = "group";
        model.state = 1;
        MsgDbHelper.upDataAddGroupState(model);
        assertEquals(1, ModelUtil.getModel(MsgDbHelper.getAddGroupState("join-7"), AddGroupStateModel.class).state);

        model.state = 2;
        MsgDbHelper.upDataAddGroupState(model);
        assertEquals("[" + ModelUtil.getjson(model) + "]", MsgDbHelper.getValueByType("group"));

        MsgDbHelper.remove("join-7");
        assertEquals("", MsgDbHelper.getAddGroupState("join-7"));
        assertEquals("[]", MsgDbHelper.getValueByType("group"));
    }
}
