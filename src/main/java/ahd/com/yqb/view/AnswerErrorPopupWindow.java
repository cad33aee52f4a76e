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
 * 答错或超时且可复活时的弹窗：放弃或看视频复活
 */
public class AnswerErrorPopupWindow extends PopupWindow {

    private final Activity activity;
    public TextView titleText;
    public View closeButton;
    public View reviveButton;

    public AnswerErrorPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_answer_error, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = (Activity) context;
        View view = getContentView();
        titleText = (TextView) view.findViewById(R.id.popup_title);
        closeButton = view.findViewById(R.id.popup_close);
        reviveButton = view.findViewById(R.id.popup_revive);
    }

    public void show() {
        setBackgroundAlpha(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1.0f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
