/*
 * Shares one Gson instance for JSON conversion. getjson returns an empty string and getModel
 * returns null whenever Gson throws, so callers must check for those results.
 */
package bestv.commonlibs.util;

import com.google.gson.Gson;

public class ModelUtil {
    public static Gson gson;
    static {
        gson = new Gson();
    }

    public static String getjson(Object o){
        try{
            return gson.toJson(o);
        }catch(Throwable e){
            return "";
        }
    }

    public static <T> T getModel(String json,Class<T> _class) {
        try {
            return gson.fromJson(json, _class);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Gson getGson(){
        return gson;
    }
}
