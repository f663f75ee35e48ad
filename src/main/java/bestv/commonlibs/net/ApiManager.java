package bestv.commonlibs.net;

import c.a.a.e;
import c.b.a.a_2;
import c.l;

import com.lanvezo.duanshipin.b.ApiConfig;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiManager {
    public static String TAG = "ApiManager";
    public static String httpTAG = "okhttp";

    public static l retrofit = new l.a_2()
            .a(HttpClient.getOkHttpClient())
            .a(ApiConfig.apiUrl)
            .a(e.a())
            .a(a_2.a())
            .a();

    public static Gson gson = new Gson();

    public static final MediaType Media_JSON = MediaType
            .parse("application/json;charset=utf-8");
    public static final MediaType Media_FORM = MediaType
            .parse("application/x-www-form-urlencoded;charset=utf-8");
    public static final MediaType Media_RAW = MediaType
            .parse("application/json; charset=utf-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");


    public static RequestBody getJsonRequesrBody(Map map) {
        return RequestBody.create(Media_JSON, gson.toJson(map));
    }

    public static RequestBody getRawRequesrBody(Object data) {
        return RequestBody.create(Media_RAW, gson.toJson(data));
    }

    public static FormBody getFromRequesrBody(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public static l retrofit_buffer = new l.a_2()
            .a(HttpClient.getNewOkHttpClient())
            .a(ApiConfig.apiUrl)
            .a(e.a())
            .a(a_2.a())
            .a();

    public static l retrofit_temp01 = new l.a_2()
            .a(HttpClient.getNewOkHttpClient())
            .a(ApiConfig.apiUrl)
            .a(e.a())
            .a(a_2.a())
            .a();

    public static l retrofit_temp02 = new l.a_2()
            .a(HttpClient.getNewOkHttpClient())
            .a(ApiConfig.apiUrl)
            .a(e.a())
            .a(a_2.a())
            .a();

    public static l retrofit_temp03 = new l.a_2()
            .a(HttpClient.getNewOkHttpClient())
            .a(ApiConfig.apiUrl)
            .a(e.a())
            .a(a_2.a())
            .a();
}
