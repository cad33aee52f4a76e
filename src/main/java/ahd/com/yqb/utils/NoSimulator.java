/*
 * Offers independent checks that each return true on one kind of emulator sign: build properties,
 * known files, known pipes, the tty driver list and telephony values. The class itself never
 * combines the checks. File probes go through anyExists. Telephony values go through matches,
 * which compares whole values ignoring case and treats null as no match.
 */
package ahd.com.yqb.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;

/**
 * Emulator probes. They run before any permission is granted, so none of them throws.
 */
public class NoSimulator {

    /**
     * Lists paths whose mere presence counts as a sign; hasEmulatorFiles stops at the first one
     * that exists.
     */
    private static final String[] KNOWN_FILES = {
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props",
            "/dev/socket/genyd", "/dev/socket/baseband_genyd", "/system/bin/androVM-prop",
            "/ueventd.android_x86.rc", "/x86.prop", "/ueventd.vbox86.rc", "/fstab.vbox86", "/init.vbox86.rc"
    };
    private static final String[] KNOWN_PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    /**
     * Each known value must equal the reported value as a whole, ignoring case; a partial match
     * does not count.
     */
    private static final String[] KNOWN_DEVICE_IDS = {"000000000000000", "e21833235b6eef10", "012345678912345"};
    private static final String[] KNOWN_NUMBERS = {
            "15555215554", "15555215556", "15555215558", "15555215560", "15555215562", "15555215564",
            "15555215566", "15555215568", "15555215570", "15555215572", "15555215574", "15555215576",
            "15555215578", "15555215580", "15555215582", "15555215584"
    };
    private static final String[] KNOWN_IMSI = {"310260000000000"};

    /** Build values that only emulators report; an emulator also has no bootloader version. */
    public static boolean hasEmulatorBuild() {
        // Any single true condition is enough, so one generic-looking property alone makes the
        // result true.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("vbox86p")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("vbox86")
                || Build.UNKNOWN.equals(Build.BOOTLOADER);
    }

    public static boolean hasEmulatorFiles() {
        return anyExists(KNOWN_FILES);
    }

    /** The goldfish tty driver is the emulator's. */
    public static boolean hasEmulatorDrivers() {
        File drivers = new File("/proc/tty/drivers");
        // An unreadable file gives false instead of an exception.
        if (!drivers.canRead()) {
            return false;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(drivers);
            byte[] data = new byte[4096];
            // Searches only what one read returns, at most 4096 bytes.
            int len = fis.read(data);
            return len > 0 && new String(data, 0, len).contains("goldfish");
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean hasEmulatorPipes() {
        return anyExists(KNOWN_PIPES);
    }

    /** The emulator's fixed IMEI, phone numbers, IMSI and operator name. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static boolean hasEmulatorTelephony(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return false;
            }
            // An operator name of android, in any case, decides the answer before any identifier
            // is queried.
            if ("android".equalsIgnoreCase(tm.getNetworkOperatorName())) {
                return true;
            }
            // Stops at the first list that matches; a SecurityException from these getters falls
            // into the catch below.
            return matches(tm.getDeviceId(), KNOWN_DEVICE_IDS) || matches(tm.getLine1Number(), KNOWN_NUMBERS)
                    || matches(tm.getSubscriberId(), KNOWN_IMSI);
        } catch (Exception e) {
            // No READ_PHONE_STATE yet: nothing to tell.
            return false;
        }
    }

    /**
     * Returns on the first existing path, and an empty array gives false.
     */
    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String value, String[] known) {
        // A null from the telephony getters counts as no match.
        if (value == null) {
            return false;
        }
        for (String k : known) {
            if (k.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
