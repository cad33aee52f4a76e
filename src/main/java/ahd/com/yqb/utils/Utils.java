package ahd.com.yqb.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window and status-bar styling. It never requests a window feature, so it may run before or
 * after setContentView.
 */
public class Utils {

    /**
     * Lays the content under a transparent status bar.
     *
     * @param fullScreen hides the status bar as well
     * @param darkIcons  dark status-bar icons for a light background (API 23+)
     */
    public static void setStatusBar(Activity activity, boolean fullScreen, boolean darkIcons) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void initSystemBar(Activity activity, boolean fullScreen, boolean darkIcons) {
        setStatusBar(activity, fullScreen, darkIcons);
    }

    public static void setupWindow(Activity activity, boolean fullScreen, boolean darkIcons) {
        setStatusBar(activity, fullScreen, darkIcons);
    }

    public static void setupWindow(Activity activity) {
        setStatusBar(activity, false, false);
    }

    public static void configureWindow(Activity activity, boolean fullScreen, boolean darkIcons) {
        setStatusBar(activity, fullScreen, darkIcons);
    }

    public static void applyActivityStyle(Activity activity, boolean darkIcons) {
        setStatusBar(activity, false, darkIcons);
    }

    /** A solid status bar of the given colour resource. */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }
}
