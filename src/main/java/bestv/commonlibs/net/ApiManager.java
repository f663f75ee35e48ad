/*
 * Builds the shared Retrofit instances and a Gson used across the network code, plus helpers that
 * turn maps or objects into request bodies. All Retrofit instances are static fields, built when
 * the class first loads. All of them point at ApiConfig.apiUrl and use RxJava call adapters and
 * Gson converters.
 */
package bestv.commonlibs.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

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

    /**
     * The main instance uses HttpClient.getOkHttpClient; the instances below use
     * getNewOkHttpClient instead.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .client(HttpClient.getOkHttpClient())
            .baseUrl(ApiConfig.apiUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * One Gson, shared by the body helpers here and by CommonSubsciber when it caches or restores
     * responses.
     */
    public static Gson gson = new Gson();

    public static final MediaType Media_JSON = MediaType
            .parse("application/json;charset=utf-8");
    public static final MediaType Media_FORM = MediaType
            .parse("application/x-www-form-urlencoded;charset=utf-8");
    /**
     * The same media type as Media_JSON, apart from the space before charset.
     */
    public static final MediaType Media_RAW = MediaType
            .parse("application/json; charset=utf-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");


    /**
     * Serializes the map with the shared Gson. A map of "id" to "7" becomes the body {"id":"7"},
     * sent as application/json.
     */
    public static RequestBody getJsonRequesrBody(Map map) {
        return RequestBody.create(Media_JSON, gson.toJson(map));
    }

    public static RequestBody getRawRequesrBody(Object data) {
        return RequestBody.create(Media_RAW, gson.toJson(data));
    }

    /**
     * Adds each entry as a form field, in the map's own iteration order. A map holding a to 1 and
     * then b to 2 encodes as a=1&b=2. Entries are cast to String pairs, so the map must hold
     * String keys and values.
     */
    public static FormBody getFromRequesrBody(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * This instance and the three temp instances repeat the main builder, but each one calls
     * getNewOkHttpClient separately.
     */
    public static Retrofit retrofit_buffer = new Retrofit.Builder()
            .client(HttpClient.getNewOkHttpClient())
            .baseUrl(ApiConfig.apiUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static Retrofit retrofit_temp01 = new Retrofit.Builder()
            .client(HttpClient.getNewOkHttpClient())
            .baseUrl(ApiConfig.apiUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static Retrofit retrofit_temp02 = new Retrofit.Builder()
            .client(HttpClient.getNewOkHttpClient())
            .baseUrl(ApiConfig.apiUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static Retrofit retrofit_temp03 = new Retrofit.Builder()
            .client(HttpClient.getNewOkHttpClient())
            .baseUrl(ApiConfig.apiUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
}
