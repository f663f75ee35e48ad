package bestv.commonlibs.cache.db;

/**
 * msgData 表的列名
 */
public class BaseColumn {
    public static final String MSG_ID = "msg_id";
    public static final String MSG_TYPE = "type";
    public static final String MSG_JSON = "msg_json";
}
