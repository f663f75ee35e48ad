package bestv.commonlibs.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import bestv.commonlibs.CommonLibs;

/**
 * 当前安装包的版本
 */
public class VerUtil {

    public static int getVerCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            Context context = CommonLibs.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
