/*
 * Collects device and app identifiers as strings through static getters; those that need a
 * permission swallow failures and return an empty string. init must run before getDeviceCode,
 * which otherwise returns null because it needs the stored context to locate the saved file. md5
 * and getRandomString are standalone helpers, and getStorageSize formats the data partition's
 * total size.
 */
package ahd.com.yqb.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Random;

/**
 * Device identifiers. The getters run before READ_PHONE_STATE is granted, so each one that needs
 * a permission answers "" instead of throwing.
 */
public class MobileInfoUtil {

    /**
     * Holds 62 letters and digits, from which getRandomString draws each character uniformly.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static Context appContext;

    /** Called by App so that the context-free getters can reach the app's files. */
    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold an activity.
        appContext = context.getApplicationContext();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getSerialNumber() {
        try {
            // Without phone-state permission this throws SecurityException, which the catch turns
            // into an empty string.
            return Build.getSerial();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service and a null device id both end as an empty string.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getMacAddress() {
        try {
            // Only the interface named wlan0 counts; if none exists, the loop ends and an empty
            // string is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Writes each byte as two upper-case hex digits joined by colons, so bytes
                    // 0x0A and 0xFF give 0A:FF.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The OAID needs the MSA SDK, which the app does not carry: there is none. */
    public static String getOaid() {
        return "";
    }

    /** Lower-case hex MD5; "" for a null or empty input. */
    public static String md5(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            // Hashes the UTF-8 bytes; masking with 0xff and %02x gives two lower-case digits per
            // byte, 32 characters in all.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getRandomString(int length) {
        // Uses a new Random on every call, and a length of zero or less yields an empty string.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Total internal storage, readable (e.g. "64 GB"). */
    public static String getStorageSize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Multiplies block count by block size as longs to get total bytes, which Formatter
        // renders in readable units.
        return Formatter.formatFileSize(context, stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    /** The device code MainActivity saved in the app's Download/yqb/config_game_2.txt (API 29+). */
    public static String getDeviceCode() {
        if (appContext == null) {
            return null;
        }
        // Returns null when the file is missing or unreadable, as readFile reports.
        return FileUtil.readFile(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/config_game_2.txt");
    }
}
