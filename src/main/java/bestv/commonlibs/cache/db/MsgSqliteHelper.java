/*
 * Defines the single-table message database, with the message id as primary key and columns for
 * type and JSON text.
 */
package bestv.commonlibs.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MsgSqliteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME="msg.db";
    public static final String TB_NAME = "msgData";
    /**
     * Raising this runs onUpgrade on existing installs.
     */
    private static final int version = 1;

    public MsgSqliteHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TB_NAME + "("
                + BaseColumn.MSG_ID + "    TEXT primary key,"
                + BaseColumn.MSG_TYPE + "      TEXT ,"
                + BaseColumn.MSG_JSON + "       TEXT "
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored messages by recreating the table.
        String sql = "DROP TABLE IF EXISTS " + TB_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

}
