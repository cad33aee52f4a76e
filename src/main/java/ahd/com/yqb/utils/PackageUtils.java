/*
 * Answers package questions through the PackageManager. It returns the app's own version name, or
 * an empty string if the package cannot be found, and whether a given package is installed by
 * scanning the full installed list. The QQ and WeChat helpers pass fixed package names to that
 * scan, and isWeChatInstalled only delegates to isWeixinInstalled.
 */
package ahd.com.yqb.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo info : packageInfoList) {
                // Compares package names exactly, with case sensitivity.
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** QQ; QQ Zone shares through it too. */
    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /** WeChat; Moments shares through it too. */
    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeChatInstalled(Context context) {
        return isWeixinInstalled(context);
    }
}
