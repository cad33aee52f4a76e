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
 * 没有挖到宝箱的弹窗：关闭，或者再挖一次
 */
public class NoDigBoxPopupWindow extends PopupWindow {

    private Activity activity;
    public View closeButton;
    public View digAgainButton;

    public NoDigBoxPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_no_dig_box, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (Activity) context;
        closeButton = getContentView().findViewById(R.id.no_box_close);
        digAgainButton = getContentView().findViewById(R.id.no_box_dig_again);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(activity, 0.5f);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
