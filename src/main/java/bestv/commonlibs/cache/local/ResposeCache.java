package bestv.commonlibs.cache.local;

/**
 * 接口返回的 json 缓存，网络失败时使用
 */
public class ResposeCache {
    private static final String KEY_PREFIX = "response_";

    public static String getJson(String key) {
        return ACache.getInstance().getAsString(KEY_PREFIX + key);
    }

    public static void putJson(String key, String json) {
        ACache.getInstance().put(KEY_PREFIX + key, json);
    }
}
