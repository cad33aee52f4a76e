/*
 * Reads and writes whole text files as UTF-8 strings, logging failures and returning false or null
 * rather than throwing. writeToFile creates the directory tree first. writeToAppFile builds a path
 * under the app-specific external Documents folder and delegates to writeToFile. readFile streams
 * a file into memory. Every stream is closed through the quiet close helper in a finally block.
 */
package ahd.com.yqb.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    private static final String TAG = "FileUtil";

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Writes content to dirPath + fileName, creating the folder first.
     */
    public static boolean writeToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // A folder that already exists skips mkdirs, and a failed mkdirs ends the method before
        // any file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "mkdirs failed:" + dirPath);
            return false;
        }
        FileOutputStream fos = null;
        try {
            // Opening a FileOutputStream without append mode replaces any earlier content of the
            // file.
            fos = new FileOutputStream(new File(dir, fileName));
            fos.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeToFile:" + e.getMessage());
            return false;
        } finally {
            // Runs on success and failure alike; close ignores null, so a stream that never opened
            // needs no separate check.
            close(fos);
        }
    }

    /**
     * Returns the file's content as written, or null when it cannot be read.
     */
    public static String readFile(String path) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1, so a file of any length ends up in
            // memory whole.
            while ((len = fis.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "readFile:" + e.getMessage());
            return null;
        } finally {
            close(fis);
        }
    }

    /**
     * Writes into the app's own Documents/youqubao folder.
     */
    public static boolean writeToAppFile(Context context, String fileName, String content) {
        return writeToFile(content, context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/youqubao/", fileName);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
