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

/**
 * 通关弹窗：显示通关奖励，确认领取
 */
public class AnswerPassPopupWindow extends PopupWindow {

    private final Activity activity;
    public BabushkaText rewardText;
    public View confirmButton;

    public AnswerPassPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_answer_pass, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = (Activity) context;
        View view = getContentView();
        rewardText = (BabushkaText) view.findViewById(R.id.popup_reward);
        confirmButton = view.findViewById(R.id.popup_confirm);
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
