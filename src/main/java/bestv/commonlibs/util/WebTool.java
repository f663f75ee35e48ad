/*
 * Issues HTTP requests through the shared OkHttp client and returns the response body as a string,
 * with every failure turned into the HTTP_ERROR marker. getResponseString retries
 * getResponseString2 up to three times with a short pause. getResponseString2 turns any exception
 * from get into HTTP_ERROR, and get chooses between a GET and a form POST by the length of the
 * parameters. IsDataOK lets callers tell a usable body from that marker, and getFinalUrlBy302
 * follows Location headers one request at a time through getLocation.
 */
package bestv.commonlibs.util;

import android.os.SystemClock;

import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.HttpClient;

import com.lanvezo.duanshipin.b.ApiConfig;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WebTool {

	private final static String TAG = "WebTool";

	public final static String HTTP_OK = "HTTP_OK";
	public final static String HTTP_ERROR = "HTTP_ERROR";
	public final static String REFRESHED_TOKEN = "REFRESHED_TOKEN";
	public final static int MAX_RECONNECT_COUNT = 3;

	/**
	 * Returns false for null, blank or HTTP_ERROR text, compared after trimming, so a result of
	 * getResponseString can be checked in one call.
	 */
	public static boolean IsDataOK(String strValue) {
		if (strValue == null || strValue.trim().equals("") || strValue.trim().equals(HTTP_ERROR)) {
			return false;
		}
		return true;
	}

	public static String getResponseString2(String baseUrl, String strParam) {
		try {


			LogUtil.e(TAG, "getResponseString2 baseUrl is:" + baseUrl);

			//连接服务
			return get(baseUrl, strParam);


		} catch (Exception e) {

			LogUtil.e(TAG, "getResponseString2 catch exception:" + e.getMessage());
			return HTTP_ERROR;
		}
	}

	public static String getResponseString(String baseUrl, String strParam) {

		// Up to MAX_RECONNECT_COUNT attempts with a 50 ms pause after each failure, so three
		// failures cost at least 150 ms before HTTP_ERROR is returned.
		for (int i = 0; i < MAX_RECONNECT_COUNT; i++) {
			String res = getResponseString2(baseUrl, strParam);
			if (!res.equals(WebTool.HTTP_ERROR)) {
				return res;
			}

			LogUtil.e(TAG, "getResponseString baseUrl[" + baseUrl + "] 第" + (i + 1) + "次重连");

			SystemClock.sleep(50);
		}
		return HTTP_ERROR;


	}

	private static String get(String url, String params) throws IOException {
		Request.Builder builder = new Request.Builder()
				.addHeader("Connection", "Keep-Alive")
				.addHeader("version", ApiConfig.versionName)
				.addHeader("app", "android")
				.addHeader("channel", "standard")
				.addHeader("release", "1");

		// Null params gives a bare GET on url, and more than 200 characters go as a form-encoded
		// POST body. Otherwise the params are appended as a query string, e.g. url "a" with params
		// "x=1" requests "a?x=1".
		if(params == null){
			builder.url(url);
		}else if(params.length() > 200){//POST
			builder.url(url).post(RequestBody.create(ApiManager.Media_FORM, params));
		}else{
			String fullUrl = url + "?" + params;
			builder.url(fullUrl);
		}
		Request request = builder.build();
		Response response = HttpClient.getOkHttpClient().newCall(request).execute();
		if (response.isSuccessful()){
			return response.body().string();
		}else {
			// The body is closed before throwing so the connection is released; getResponseString2
			// turns the exception into HTTP_ERROR.
			response.body().close();
			throw new RuntimeException(url + "?" + params + " code:"+response.code());
		}
	}

	/**
	 * 根据 url 获取 重定向后最终的 url
	 */
	public static String getFinalUrlBy302(String url){
		String tempUrl = url;
		while (true){
			String location = getLocation(tempUrl);
			// Stops when no Location comes back or it equals the current URL; each hop costs one
			// full request.
			if(location!=null&&!location.equals(tempUrl)){
				tempUrl = location;
			}else {
				return tempUrl;
			}
		}
	}

	private static String getLocation(String url){
		try {
			Request request = new Request.Builder()
					.url(url)
					.build();
			Response redirectResponse = HttpClient.getOkHttpClient().newCall(request).execute();
			// Only the status and headers are used, so the body is closed at once.
			redirectResponse.body().close();
			if (redirectResponse.isRedirect()){
				return redirectResponse.header("Location");
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
