package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 挖到宝箱的弹窗：放弃，或者看视频打开宝箱
 */
public class TreasureBoxPopupWindow extends PopupWindow {

    private Activity activity;
    public View cancelButton;
    public View watchVideoButton;

    public TreasureBoxPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_treasure_box, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (Activity) context;
        cancelButton = getContentView().findViewById(R.id.treasure_box_cancel);
        watchVideoButton = getContentView().findViewById(R.id.treasure_box_watch);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(activity, 0.5f);
    }

    /**
     * 放弃这个宝箱
     */
    public void onCancel() {
        dismiss();
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
