/*
 * Builds the popup for a wrong or timed-out answer and exposes its title, close and revive buttons
 * for the caller to wire. It takes no focus, ignores outside taps and restores window brightness
 * itself when dismissed.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 答错或超时且可复活时的弹窗：放弃或看视频复活
 */
public class AnswerErrorPopupWindow extends DimPopupWindow {

    public TextView titleText;
    public View closeButton;
    public View reviveButton;

    public AnswerErrorPopupWindow(Context context) {
        super(context, R.layout.popup_answer_error, ViewGroup.LayoutParams.WRAP_CONTENT, false, true);
        View view = getContentView();
        titleText = (TextView) view.findViewById(R.id.popup_title);
        closeButton = view.findViewById(R.id.popup_close);
        reviveButton = view.findViewById(R.id.popup_revive);
    }

    public void show() {
        // Centres the popup and dims the activity window to 0.5.
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
