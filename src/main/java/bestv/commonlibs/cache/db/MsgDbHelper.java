/*
 * Stores message JSON strings in a local SQLite table keyed by message id. It reads them back
 * either joined into one JSON array text by type, or singly by id. One writable database is opened
 * when the class loads and is shared by all static methods. Writes go through replace, so saving
 * an existing id overwrites its row.
 */
package bestv.commonlibs.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bestv.commonlibs.CommonLibs;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.model.msg.AddGroupStateModel;

public class MsgDbHelper {
    public static String TB_NAME = MsgSqliteHelper.TB_NAME;
    private static final MsgSqliteHelper dbHelper = new MsgSqliteHelper(CommonLibs.getContext());
    /**
     * Opened during class initialisation, so the first use of any method also opens the database.
     */
    private static final SQLiteDatabase db = dbHelper.getWritableDatabase();

    public static String getValueByType(String type) {
        LogUtil.e("getValueByType:", "type:" + type);
        Cursor c = db.query(TB_NAME, null, "type=?", new String[]{type}, null, null, null);
        StringBuffer json = new StringBuffer();
        // Each row's stored text is inserted as it is, between brackets and commas: rows {"a":1}
        // and {"b":2} give [{"a":1},{"b":2}], and no rows give [].
        json.append("[");
        while (c.moveToNext()) {
            json.append(c.getString(c.getColumnIndex(BaseColumn.MSG_JSON)));
            if(!c.isLast())
                json.append(",");
        }
        c.close();
        String value=json.append("]").toString();
        LogUtil.e("getValueByType:", "value:" + value);
        return value;
    }

    public static long rePlace(String msgid, String json,String type) {
        ContentValues vals = new ContentValues();
        vals.put(BaseColumn.MSG_ID, msgid);
        vals.put(BaseColumn.MSG_JSON, json);
        vals.put("type", type);
        // Replace removes any row with the same primary key before inserting, and returns the new
        // row id, or -1 on failure.
        long id = db.replace(TB_NAME, null, vals);
        LogUtil.e("rePlace:", "msgid："+msgid+"----id:" + id);
        return id;
    }
    public static long remove(String msgid) {
        // The returned value is the number of deleted rows, 0 when no id matched.
        long id = db.delete (TB_NAME,BaseColumn.MSG_ID+" = ?"
                ,new String[]{msgid});
        LogUtil.e("remove:", "msgid："+msgid+"----id:" + id);
        return id;
    }

    /**
     * 根据MsgId查询数据
     */
    public static String getAddGroupState(String id){
        LogUtil.e("getAddGroupState:", "id:" + id);
        Cursor c = db.query(TB_NAME, null, "msg_id=?", new String[]{id}, null, null, null);
        // Stays empty when no row has this id.
        String value="";
        if (c.moveToNext()) {
            value=c.getString(c.getColumnIndex(BaseColumn.MSG_JSON));
        }
        c.close();
        LogUtil.e("getAddGroupState:", "value:" + value);
        return value;
    }


    /**
     * 进Db更新入群请求状态
     */
    public static void upDataAddGroupState(AddGroupStateModel model){
        // The model's own id and type decide which row is overwritten.
        rePlace(model.msdDbID, ModelUtil.getjson(model),model.msdDbType);
    }



}
