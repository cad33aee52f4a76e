/*
 * Centered popup with a single claim view, which the caller wires; showPopup passes Gravity.CENTER
 * and 0.5f to showDimmed.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 新用户第一次进入时领取金币的弹窗
 */
public class SendCoinPopupWindow extends DimPopupWindow {

    /**
     * Has no listener until the caller sets one.
     */
    public View claimButton;

    public SendCoinPopupWindow(Context context) {
        super(context, R.layout.popup_send_coin, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        claimButton = getContentView().findViewById(R.id.send_coin_popup_get);
    }

    public void showPopup() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
