/*
 * Reads four endpoint strings for a build type from an asset properties file named after that
 * type. If loading fails, it falls back to fixed defaults. The type_* fields hold the three type
 * names that callers can pass in.
 */
package bestv.commonlibs.properties;

import bestv.commonlibs.CommonLibs;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {


    public static String type_debug="debug";
    public static String type_beta="beta";
    public static String type_release="release";


    public static String[]  getRootUrls(String type)
    {
        // The slot order is fixed and callers read by position: 0 is "BaseUrl", 1 is "WsUrl", 2 is
        // "WsPath" and 3 is "updateUrl".
        String[] urls=new String[4];
        try {
            // For example, type "beta" opens the asset "beta.properties".
            String filename = type+".properties";
            Properties properties = new Properties();

            InputStream inputStream = CommonLibs.mContext.getAssets().open(filename);
            properties.load(inputStream); /// 加载属性列表
            // Properties.getProperty returns null for an absent key, so a loaded file missing a
            // key leaves null in that slot.
            urls[0] = properties.getProperty("BaseUrl");
            urls[1] = properties.getProperty("WsUrl");
            urls[2] = properties.getProperty("WsPath");
            urls[3] = properties.getProperty("updateUrl");
            inputStream.close();
        }catch (Exception e)
        {
            // Any exception, such as a missing asset, sets all four slots to built-in defaults,
            // replacing any values already read.
            urls[0]="https://api.app.example";
            urls[1]="http://ws.app.example/";
            urls[2]="/socket.io";
            urls[3]="https://web.app.example/upgrade-android.json";
        }
        return urls;
    }
}
