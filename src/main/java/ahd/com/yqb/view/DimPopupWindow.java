/*
 * Serves as the base for the app's dimmed popups. Subclasses pass a layout and the two flags, read
 * their views from getContentView(), and call showDimmed from their own show method. Dimming
 * lowers the alpha of the whole activity window. That is shared window state, and it stays lowered
 * until something sets it back to 1.
 */
package ahd.com.yqb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗的共同部分：加载布局，显示时调暗所在的 Activity 窗口。
 * closable 的弹窗获得焦点、背景透明，点外面或返回键即关闭；restoreOnDismiss 的弹窗关闭时自己恢复窗口亮度，
 * 其余由调用方（一般在关闭监听里）调用 setBackgroundAlpha 恢复。
 */
abstract class DimPopupWindow extends PopupWindow {

    protected final Activity activity;
    private final boolean restoreOnDismiss;

    DimPopupWindow(Context context, int layout, int width, boolean closable, boolean restoreOnDismiss) {
        // This overload requires the context to be an Activity, or the cast throws
        // ClassCastException.
        this(context, (Activity) context, layout, width, closable, restoreOnDismiss);
    }

    DimPopupWindow(Context context, Activity activity, int layout, int width, boolean closable,
                   boolean restoreOnDismiss) {
        // Height is always WRAP_CONTENT. The closable flag doubles as PopupWindow's focusable
        // argument, so only closable popups receive key events such as back.
        super(LayoutInflater.from(context).inflate(layout, null), width, ViewGroup.LayoutParams.WRAP_CONTENT, closable);
        this.activity = activity;
        this.restoreOnDismiss = restoreOnDismiss;
        if (closable) {
            // A background plus outside-touchable lets a focusable popup dismiss on outside taps.
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setOutsideTouchable(true);
        }
    }

    /**
     * 在 Activity 窗口的 gravity 处显示，并把窗口调暗到 alpha
     */
    protected void showDimmed(int gravity, float alpha) {
        // Uses the decor view as the anchor with zero offsets, so gravity alone places the popup
        // within the whole window. The window is dimmed only after the show call.
        showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        setBackgroundAlpha(activity, alpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (restoreOnDismiss) {
            // Setting alpha to 1.0 makes the window fully opaque again.
            setBackgroundAlpha(activity, 1.0f);
        }
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        // Changes the alpha of the given activity's window, which need not be this popup's own
        // activity. The value runs from 0 (invisible) to 1 (opaque).
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
