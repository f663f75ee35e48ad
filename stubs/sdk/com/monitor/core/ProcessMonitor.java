// Stand-in for com.monitor.core.ProcessMonitor (a process/crash monitor not served by any registry):
// tells whether this is the monitor's own ":monitor" process and marks the monitor installed.
package com.monitor.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class ProcessMonitor {
    private static boolean installed;

    public static boolean isMonitorProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName != null && info.processName.endsWith(":monitor");
            }
        }
        return false;
    }

    public static void install(Application application) {
        installed = true;
    }
}
