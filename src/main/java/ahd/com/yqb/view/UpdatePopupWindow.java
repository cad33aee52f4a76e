package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 版本更新弹窗：强制更新只显示一个更新按钮，可选更新显示更新和忽略两个按钮。
 * 点外面或返回键都不会关闭，只能通过按钮离开。
 */
public class UpdatePopupWindow extends PopupWindow {

    private Activity activity;
    public TextView describeText;
    public View forceUpdateButton;
    public View optionalButtonsLayout;
    public View updateButton;
    public View ignoreButton;

    public UpdatePopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_update, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        activity = (Activity) context;
        View view = getContentView();
        describeText = (TextView) view.findViewById(R.id.update_describe);
        forceUpdateButton = view.findViewById(R.id.update_force);
        optionalButtonsLayout = view.findViewById(R.id.update_optional);
        updateButton = view.findViewById(R.id.update_now);
        ignoreButton = view.findViewById(R.id.update_ignore);
    }

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(activity, 0.5f);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
