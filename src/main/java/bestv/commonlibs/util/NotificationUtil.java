/*
 * Collapses or expands the status bar by reflection on android.app.StatusBarManager, choosing the
 * method name by SDK level. A failure at any step, such as a missing class or method, is printed
 * and swallowed.
 */
package bestv.commonlibs.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class NotificationUtil {
    //折叠状态栏
    public static void collapsingNotification(Context context){
        try{
            // The service is looked up by its string name; a null result leaves nothing to call,
            // so the method returns quietly.
            Object statusBarManager = context.getSystemService("statusbar");
            if(statusBarManager == null)
                return;
            Method collapse;
            Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            // Up to Jelly Bean, API 16, the method is named collapse; later levels name it
            // collapsePanels.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
                collapse = statusBarManagerClass.getMethod("collapse");
            }else{
                collapse = statusBarManagerClass.getMethod("collapsePanels");
            }
            collapse.setAccessible(true);
            collapse.invoke(statusBarManager);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    //展开状态栏
    public static void expandNotification(Context context){
        try{
            Object statusBarManager = context.getSystemService("statusbar");
            if(statusBarManager == null)
                return;
            Method expand;
            Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            // The same level split as in collapsing: expand up to API 16, and expandSettingsPanel
            // above it.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
                expand = statusBarManagerClass.getMethod("expand");
            }else{
                // On newer levels this calls expandSettingsPanel rather than a plain expand.
                expand = statusBarManagerClass.getMethod("expandSettingsPanel");
            }
            expand.setAccessible(true);
            expand.invoke(statusBarManager);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
