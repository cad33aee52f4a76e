/*
 * Builds the level-cleared popup and exposes its title, reward text and two buttons for the caller
 * to fill and wire before show(). It is not closable, so it takes no focus and ignores outside
 * taps, but it restores full window brightness itself when dismissed.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 过关弹窗：本关奖励，领奖退出或看视频继续闯关
 */
public class AnswerCorrectPopupWindow extends DimPopupWindow {

    public TextView titleText;
    public BabushkaText rewardText;
    public View closeButton;
    public View continueButton;

    public AnswerCorrectPopupWindow(Context context) {
        super(context, R.layout.popup_answer_correct, ViewGroup.LayoutParams.WRAP_CONTENT, false, true);
        View view = getContentView();
        titleText = (TextView) view.findViewById(R.id.popup_title);
        rewardText = (BabushkaText) view.findViewById(R.id.popup_reward);
        closeButton = view.findViewById(R.id.popup_close);
        continueButton = view.findViewById(R.id.popup_continue);
    }

    public void show() {
        // Shows the popup centred over the activity's decor view and dims the whole window to half
        // brightness.
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
