/*
 * Centered popup for a wheel spin with no prize. It exposes only its close view, which the caller
 * wires; showPopup passes Gravity.CENTER and 0.5f to showDimmed.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 大转盘未中奖弹窗。窗口亮度由调用方在关闭监听里恢复。
 */
public class SweepsNoPrizePopupWindow extends DimPopupWindow {

    public View closeButton;

    public SweepsNoPrizePopupWindow(Context context) {
        super(context, R.layout.popup_sweeps_no_prize, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        closeButton = getContentView().findViewById(R.id.sweeps_no_prize_close);
    }

    public void showPopup() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
