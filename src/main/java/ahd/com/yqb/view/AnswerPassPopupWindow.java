/*
 * Builds the final-level popup and exposes the reward text and confirm button for the caller to
 * fill and wire. It takes no focus, ignores outside taps and restores window brightness itself on
 * dismiss.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通关弹窗：显示通关奖励，确认领取
 */
public class AnswerPassPopupWindow extends DimPopupWindow {

    public BabushkaText rewardText;
    public View confirmButton;

    public AnswerPassPopupWindow(Context context) {
        super(context, R.layout.popup_answer_pass, ViewGroup.LayoutParams.WRAP_CONTENT, false, true);
        View view = getContentView();
        rewardText = (BabushkaText) view.findViewById(R.id.popup_reward);
        confirmButton = view.findViewById(R.id.popup_confirm);
    }

    public void show() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
