/*
 * Builds an OkHttp interceptor that adds fixed and user-derived headers to every request. It
 * replaces failed or non-JSON responses with synthetic 500 JSON responses. For a 200 response
 * whose body is longer than two characters, it rewrites the JSON to remove keys whose value is an
 * empty array or object. A 401 opens login once through JumpUtil, and the static isJumpLogin flag
 * suppresses repeats until a qualifying 200 arrives. The anonymous interceptor keeps the current
 * response in a field, and its synchronized intercept lets getResponse, checkResponse and
 * formatResponse work on the same response.
 */
package bestv.commonlibs.net.interceptor;

import okio.Buffer;
import okio.BufferedSource;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.LogUtil;

import com.lanvezo.duanshipin.b.ApiConfig;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpInterceptor {
    public static String TAG = "HttpInterceptor";
    public static List<Interceptor.Chain> chainList = new ArrayList<>();
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Set when a 401 starts the login jump, and cleared by the next 200 whose body is longer than
     * two characters. Because it is static, every interceptor instance shares it.
     */
    public static boolean isJumpLogin;
    public static Interceptor getNewInterceptor() {
      return   new Interceptor() {
          // Holds the response of the call in progress so checkResponse can read it. The
          // synchronized intercept keeps concurrent calls on this instance from replacing it while
          // it is in use.
          Response response=null;
          @Override
          public synchronized Response intercept(final Chain chain) {
              // getResponse catches its own failures, so this always yields either the real
              // response or a synthetic one.
              response = getResponse(chain);
              try {
                  // Only a 200 response with a body longer than two characters is reformatted.
                  // Every other case, and any exception, returns the response from getResponse
                  // unchanged.
                  if (checkResponse(chain))   return formatResponse(chain, response);
              } catch (Exception e) {
                  LogUtil.e("error-->", e.getMessage() + "----");
              }
              return response;
          }
          private boolean checkResponse(Chain chain) {
              int code;
              try {
                  chain.request().url().toString();
                  ResponseBody body = response.body();
                  BufferedSource source = body.source();
                  // request(Long.MAX_VALUE) buffers the whole body. Reading from a clone of the
                  // buffer leaves the bytes in place, so the body can still be read downstream.
                  source.request(Long.MAX_VALUE);
                  String bodyText = source.buffer().clone().readString(UTF8).toString();
                  // Bodies of two characters or fewer, such as "{}" or "[]", are passed through as
                  // they are.
                  if(bodyText.length()<=2)   return false;
                  code= response.code();
                  if (code == 200) {
                      isJumpLogin = false;
                      return true;
                  }else if(code==401){
                      try {
                          // Only the first 401 while the flag is clear sends a CommonJumpModel
                          // with attr set to 1 to JumpUtil.jumpByAttr. The flag then blocks
                          // further jumps until a 200 resets it.
                          if (!isJumpLogin){
                              CommonJumpModel commonJumpModel = new CommonJumpModel();
                              commonJumpModel.attr = 1;
                              JumpUtil.jumpByAttr(commonJumpModel);
                              isJumpLogin = true;
                          }


                      } catch (Throwable e) {
                      }
                  }else {
                      return  false;
                  }

              } catch (Exception e) {
                  LogUtil.e("http-in", "e::" + e.getMessage());
              }
              // A 401 also ends here, so it is never reformatted.
              return  false;
          }

          private Response formatResponse(Chain chain,Response response) {
              try {
                  ResponseBody body = response.body();
                  BufferedSource source = body.source();
                  source.request(Long.MAX_VALUE);
                  String json = source.buffer().clone().readString(UTF8).toString();
                  // Turns "[ ]" (one inner space) and "{}" into "[]", so the loop below removes
                  // every one of these empty values.
                  json = json
                          .replace("[ ]", "[]")
                          .replace("[]", "[]")
                          .replace("{}", "[]");
                  // drop every key whose value is an empty array, together with its separating comma
                  while (json.contains("[]")) {
                      // Removes the first "[]" together with its key. Cutting back before the last
                      // two quotes drops the key name, its quotes and the colon. For
                      // {"a":[],"b":1}: before is {"a": and becomes {, after is ,"b":1}, and its
                      // leading comma is dropped, which gives {"b":1}.
                      int emptyIndex = json.indexOf("[]");
                      String before = json.substring(0, emptyIndex);
                      before = before.substring(0,before.lastIndexOf("\""));
                      before = before.substring(0,before.lastIndexOf("\""));
                      String after = json.substring(emptyIndex + "[]".length());
                      // Removes exactly one separating comma so the surrounding JSON stays well
                      // formed. For {"x":1,"a":[]}, before ends with ',' and after is }, so the
                      // result is {"x":1}. If no quote comes before the empty value, as in [[],1],
                      // substring throws and the original response is returned.
                      if ((before.endsWith("[") || before.endsWith("{")) && after.startsWith(",")) {
                          after = after.substring(1);
                      } else if (before.endsWith(",") && (after.startsWith("]") || after.startsWith("}"))) {
                          before = before.substring(0, before.length() - 1);
                      } else if (before.endsWith(",") && (after.startsWith(","))) {
                          after = after.substring(1);
                      }
                      json = before + after;
                  }
                  // Parsing works as a check. If the rewritten text is not a valid JSON object,
                  // for example a top-level array, it throws, and the catch returns the original
                  // response.
                  JSONObject jsonObject = new JSONObject(json);
                  // Keeps the original status code and request, but sets a new JSON body and
                  // content type, uses the JSON text as the status message, and sets HTTP/2 as the
                  // protocol. Headers from the original response are not copied.
                  return new Response.Builder()
                          .code(response.code())
                          .addHeader("Content-Type", "application/json")
                          .body(ResponseBody.create(MediaType.parse("application/json"), json))
                          .message(json)
                          .request(chain.request())
                          .protocol(Protocol.HTTP_2)
                          .build();

              } catch (Throwable e) {
              }
              // Reached only when reading, rewriting or parsing the body failed.
              return response;
          }

          //截取响应，替数据
          private Response getResponse(Chain chain){
              try {
                  // Every request gets these headers. version, X-City-Code and sid are read from
                  // ApiConfig and UserInfo at call time. addHeader appends, so existing headers
                  // with the same names stay.
                  Request requestM = chain.request().newBuilder()
                          .addHeader("platformType", "BesTV App")
                          .addHeader("version", ApiConfig.versionName)
                          .addHeader("app", "android")
                          .addHeader("channel", "standard")
                          .addHeader("release", "1")
                          .addHeader("Platform", "")
                          .addHeader("X-City-Code", UserInfo.getXCityCode())
                          .addHeader("sid", UserInfo.gettCredential())
                          .build();
                  Response response = chain.proceed(requestM);
                  try {
                      ResponseBody body = response.body();
                      BufferedSource source = body.source();
                      source.request(Long.MAX_VALUE);
                      String json = source.buffer().clone().readString(UTF8).toString();
                      // Only the first character is checked. A malformed body that starts with "{"
                      // or "[" passes, while an empty body or one that starts with whitespace is
                      // rejected.
                      if (!json.startsWith("{") && !json.startsWith("[")) throw new Exception("不是json格式");
                  } catch (Exception e) {
                      // The real response is discarded and replaced by a 500 whose body and status
                      // message carry the same JSON error object with code 500.
                      response = new Response.Builder()
                              .code(500)
                              .addHeader("Content-Type", "application/json")
                              .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\": 500, \"error\": \"不是json格式\",\"errorCode\": 500, \"message\": \"不是json格式\"}"))
                              .message("{\"code\": 500, \"error\": \"不是json格式\",\"errorCode\": 500, \"message\": \"不是json格式\"}")
                              .request(chain.request())
                              .protocol(Protocol.HTTP_2)
                              .build();
                  }
                  return response;
              } catch (Exception e) {
                  // Any failure while building the request or in proceed, such as an IOException,
                  // becomes a 500 response whose JSON carries code -1 instead of propagating.
                  return new Response.Builder()
                          .code(500)
                          .addHeader("Content-Type", "application/json")
                          .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\": -1, \"error\": \"网络错误\",\"errorCode\": -1, \"message\": \"网络错误\"}"))
                          .message("{\"code\": -1, \"error\": \"网络错误\",\"errorCode\": -1, \"message\": \"网络错误\"}")
                          .request(chain.request())
                          .protocol(Protocol.HTTP_2)
                          .build();
              }
          }
      };

    }
    /**
     * Built once when the class loads. Every client that adds it shares its response field and its
     * synchronized intercept.
     */
    public static Interceptor interceptor = getNewInterceptor();
    /**
     * Writes the request body into a new okio Buffer and reads it back as UTF-8. A null body gives
     * "", and an IOException gives the literal "did not work".
     */
    public static String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            if(request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
