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
 * 过关弹窗：本关奖励，领奖退出或看视频继续闯关
 */
public class AnswerCorrectPopupWindow extends PopupWindow {

    private final Activity activity;
    public TextView titleText;
    public BabushkaText rewardText;
    public View closeButton;
    public View continueButton;

    public AnswerCorrectPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_answer_correct, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = (Activity) context;
        View view = getContentView();
        titleText = (TextView) view.findViewById(R.id.popup_title);
        rewardText = (BabushkaText) view.findViewById(R.id.popup_reward);
        closeButton = view.findViewById(R.id.popup_close);
        continueButton = view.findViewById(R.id.popup_continue);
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
