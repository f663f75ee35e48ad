/*
 * Static helpers that share one application context, taken from CommonLibs when the class loads.
 * They cover an accessibility switch for Android 4.2, press-back-twice exit, token injection into
 * web URLs for two specific hosts, and navigation to an in-app WebView or an external browser.
 * Most cache-directory getters build on getRootDir, which uses external storage when it is
 * mounted, with fallbacks to the internal cache. The remaining methods measure, delete and format
 * file sizes and parse integers. Because the context field is read only once, CommonLibs must
 * already hold a context before this class is first used.
 */
package bestv.commonlibs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.view.accessibility.AccessibilityManager;

import bestv.commonlibs.CommonLibs;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.router.PageUtil;

import com.lanvezo.duanshipin.MainApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android相关工具类
 */
public class AndroidTool {
    /**
     * log tag.
     */
    private static final String TAG = AndroidTool.class.getSimpleName();

    /**
     * 用的上下文
     */
    private static Context context = CommonLibs.getContext();

    /**
     * 最后一次点击时间
     */
    private static long lastTouchedTime;

    /**
     * 根目录的文件夹名称
     */
    private static String rootDirName = "bestv_host";

    /**
     * 关闭Android Accessibility
     */
    @SuppressWarnings({"JavaReflectionMemberAccess", "PrivateApi"})
    public static void disableAccessibility() {
        // 仅在 Android 4.2 上处理
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                AccessibilityManager am = (AccessibilityManager) context
                        .getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
                if (!am.isEnabled()) {
                    return;
                }
                // Calls the manager's non-public setState through reflection; a missing method or
                // a failed invocation lands in the catch and is ignored.
                Method method = am.getClass().getDeclaredMethod("setState", int.class);
                method.setAccessible(true);
                int STATE_FEEDBACK_ALL_MASK = 0;
                method.invoke(am, STATE_FEEDBACK_ALL_MASK);
            } catch (Exception e) {
                // don't throw
            }
        }
    }

    /**
     * 再按一次退出
     *
     * @param context 用的上下文
     */
    public static void touchToExitApp(Context context) {
        // 2秒以内再次点击，退出应用
        if (System.currentTimeMillis() - lastTouchedTime > 2 * 1000) {
            // lastTouchedTime starts at 0, so the first press always shows the toast. Presses at 0
            // ms and 1500 ms exit, while a second press at 2500 ms only shows the toast again and
            // restarts the window.
            ToastUtil.showToast(context, "再按一次退出应用");
            lastTouchedTime = System.currentTimeMillis();
        } else {
            // A non-Activity context skips finish() and goes straight to the application-wide
            // exit.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            MainApplication.instance.exitApp();
        }
    }


    /**
     * 重建webview的加载地址，统一增加token参数到url参数中
     *
     * @param url
     * @param token
     * @return
     */
    public static String rebuildWebviewUrl(String url, String token) {
        if (StringTool.isEmpty(url)) {
            return url;
        }

        //判断url是否属于指定的域名
        Uri parsedUri = Uri.parse(url);
        String scheme = parsedUri.getScheme();
        String host = parsedUri.getHost();
        // Only https URLs whose host is one of the two listed names are rewritten; every other
        // URL, including http on those hosts, is returned unchanged.
        boolean bestvUrl = "https".equalsIgnoreCase(scheme)
                && host != null
                && ("api.media-portal.example".equalsIgnoreCase(host)
                || "app.media-portal.example".equalsIgnoreCase(host));

        if (bestvUrl) {
            //url中含有？，去除？后边的参数。把token参数插入
            String[] pair = url.split("\\?");  //不带？的url
            String head = "";
            if (pair != null && pair.length > 0) {
                head = pair[0];  //获取url的主链接
            } else {
                head = url;
            }
            // The new token always comes first, then the original parameters in their original
            // order, minus any token key of any letter case. For example, a URL ending in
            // "/p?a=1&token=old&b=2" with token "new" ends in "/p?token=new&a=1&b=2".
            String retUrl = head.concat("?token=").concat(token);

            Map<String, String> paramMap = getUrlPramNameAndValue(url);
            if (paramMap == null) {
                return retUrl;
            }
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                String key = String.valueOf(entry.getKey());
                String value = String.valueOf(entry.getValue());
                if ("token".equalsIgnoreCase(key)) {
                    continue;  //忽略原有token,新的token会在前面增加
                }
                retUrl = retUrl.concat("&").concat(key).concat("=").concat(value);
            }
            return retUrl;
        }
        return url;
    }

    /**
     * 判断url是否包含token参数
     *
     * @return
     */
    public static boolean isWebviewUrlContainToken(String url) {
        if (StringTool.isEmpty(url)) {
            return false;
        }

        Map<String, String> paramMap = getUrlPramNameAndValue(url);
        if (paramMap == null) {
            return false;
        }
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String key = String.valueOf(entry.getKey());
            String value = String.valueOf(entry.getValue());
            // Only a token key, matched case-insensitively, with a non-empty value counts, so
            // "?token=" alone returns false.
            if ("token".equalsIgnoreCase(key) && !StringTool.isEmpty(value)) {  //含有token参数并且不为空
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> getUrlPramNameAndValue(String url) {

        try {
            //提取出{key,value}对
            Pattern backHostUrl = Pattern.compile("(\\?|&+)(.+?)=([^&]*)");
            // The pattern takes a "?" or a run of "&", a lazy key up to the first "=", and a value
            // up to the next "&"; e.g. "?a=1&&b=" yields a→"1" and b→"". A repeated key keeps its
            // first position in the LinkedHashMap but takes the later value. Null comes back only
            // if matching throws.
            Matcher backHostMatcher = backHostUrl.matcher(url);
            // 用map把结果保存起来
            Map<String, String> paramMap = new LinkedHashMap<>();
            while (backHostMatcher.find()) {
                // 一次遇到的{key,value} 键值对 ，以name，value的形式存入
                paramMap.put(backHostMatcher.group(2), backHostMatcher.group(3));
            }
            return paramMap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 打开WebView页面
     *
     * @param webUrl
     */
    public static void jumpToWebView(Activity context, String webUrl, String title) {
        // Empty URLs and null or finishing activities are ignored, and an empty title gets a
        // default. Exceptions thrown by JumpUtil.jumpByAttr are caught and printed.
        if (StringTool.isEmpty(webUrl)) {
            return;
        }

        if (context == null || context.isFinishing()) {
            return;
        }

        if (StringTool.isEmpty(title)) {
            title = "广告推广";
        }
        CommonJumpModel webJumpModel = new CommonJumpModel();
        webJumpModel.url = webUrl;
        webJumpModel.attr = 6;
        webJumpModel.name = title;

        String jsonstr = ModelUtil.getjson(webJumpModel);
        try {
            LogUtil.e("devlog", "adtool/jump2WebView-->" + jsonstr);
            JumpUtil.jumpByAttr(context, webJumpModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开浏览器
     *
     * @param context
     * @param webUrl
     */
    public static void jumpToBrowser(Context context, String webUrl) {
        if (StringTool.isEmpty(webUrl)) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            // Opens the URL through an ACTION_VIEW intent. Failures, such as no app handling it,
            // are caught, and the transition animation runs only after startActivity returns.
            Uri uri = Uri.parse(webUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
            PageUtil.doPageAnimStartActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将dp单位转换为int单位
     *
     * @param value dp单位值
     * @return int类型值
     */
    public static int dp2int(int value) {
        // The pixel value is truncated toward zero: 3 dp at density 1.5 is 4.5 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 获取当前的根目录
     *
     * @return 根目录
     */
    public static String getRootDir() {
        String dir = "";
        // mkdir creates only the last folder level, and the path string is returned whether or not
        // the folder now exists.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = context.getCacheDir().toString() + "/" + rootDirName;
        } else {
            dir = Environment.getExternalStorageDirectory().toString() + "/" + rootDirName;
        }
        File rootDir = new File(dir);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        return dir;
    }

    /**
     * 获取广告缓存目录
     *
     * @return 广告缓存目录
     */
    public static File GetAdCacheDir() {
        // 添加到扩展存储(SD卡）
        File dir = new File(AndroidTool.getRootDir() + "/ad/");
        // If the ad folder cannot be created, the internal cache directory itself is returned
        // rather than a subfolder of it.
        if (!dir.exists()) {
            // 建立文件夹
            if (!dir.mkdirs()) {
                return context.getCacheDir();
            }
        }
        return dir;
    }

    /**
     * 获取图片缓存目录
     *
     * @return 图片缓存目录
     */
    public static File GetImageCacheDir() {
        // 添加到扩展存储(SD卡）
        File dir = new File(AndroidTool.getRootDir() + "/img/");
        if (!dir.exists()) {
            // 建立文件夹
            dir.mkdirs();
        }
        // Still missing after the attempt under the root, the folder moves to an "img" subfolder
        // of the internal cache.
        if (!dir.exists()) {
            // 放到内部存储
            dir = new File(context.getCacheDir(), "img");
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取缓存目录
     *
     * @return 缓存目录
     */
    public static File GetCacheDir() {
        return context.getCacheDir();
    }

    /**
     * 获取皮肤更换缓存目录
     *
     * @return 皮肤更换缓存目录
     */
    public static File GetSkinCacheDir() {
        // 添加到扩展存储(SD卡）
        File dir = new File(AndroidTool.getRootDir() + "/skin/");
        if (!dir.exists()) {
            // 建立文件夹
            if (!dir.mkdirs()) {
                return context.getCacheDir();
            }
        }
        return dir;
    }

    /**
     * 获取数据库目录
     *
     * @return 数据库目录
     */
    public static File GetDatabaseDir() {
        File dir = new File(AndroidTool.getRootDir() + "/db/");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return context.getCacheDir();
            }
        }
        return dir;
    }

    /**
     * 获取播放历史数据库放置目录
     *
     * @return 数据库目录
     */
    public static File GetPlayDatabaseDir() {
        // Unlike GetDatabaseDir, this always sits under the internal cache, whatever the external
        // storage state.
        File dir = new File(context.getCacheDir().toString() + "/" + rootDirName + "/db/");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return context.getCacheDir();
            }
        }
        return dir;
    }

    /**
     * 获取webview缓存放置目录
     *
     * @return webview缓存目录
     */
    public static File GetWebViewCacheDir() {
        File dir = new File(AndroidTool.getRootDir() + "/webView/");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return context.getCacheDir();
            }
        }
        return dir;
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例，即文件夹的路径
     * @return 文件夹大小，单位为字节
     */
    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable folder, so those add nothing,
        // and a plain file passed directly gives 0. Subfolders are summed recursively.
        File[] fileList = file.listFiles();
        for (int i = 0; fileList != null && i < fileList.length; i++) {
            // 如果下面还有文件
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    /**
     * 递归删除文件夹
     *
     * @param dir 文件夹
     * @return 是否删除成功
     */
    public static boolean deleteDir(final File dir) {
        // Deletes children depth-first and stops at the first failure, leaving the remaining
        // entries in place. A plain file skips the loop and is deleted directly; a null argument
        // returns false.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            final String[] children = dir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * 将大小由byte转换为带单位的String。例如将1024byte转换为"1.00K"。
     *
     * @param fileS 大小，单位为字节
     * @return 带单位的大小字符串
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString;
        // Thresholds are powers of 1024 and results keep two decimals; e.g. 1536 bytes gives
        // "1.50K" and 500 gives "500.00B".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 将Object转为Int
     *
     * @param value 原对象
     * @return 整型的值，将异常返回的值改为0
     */
    public static int Obj2Int(Object value) {
        if (null == value) {
            return 0;
        }
        // The object's string form is parsed as a decimal integer. "12" gives 12, while a Double
        // 3.0 becomes "3.0" and, like any other unparsable text, is logged and returns 0.
        String valueString = String.valueOf(value);
        if (valueString.length() == 0) {
            return 0;
        }
        int result = 0;
        try {
            result = Integer.valueOf(valueString);
        } catch (Exception e) {
            LogUtil.e(TAG, "Obj2Int catch exception:" + e.getMessage());
            result = 0;
        }
        return result;
    }


    /**
     * 获取加载页headers参数
     *
     * @return
     */
    public static Map<String, String> getWebviewHeaders() {

        // A new map of fixed header values is built on every call, so a caller can add to it
        // without affecting other callers.
        Map<String, String> map = new HashMap<>();
        map.put("version", "0.9.0");
        map.put("app", "android");
        map.put("channel", "standard");
        map.put("release", "1");
        return map;
    }


}
