/*
 * Centered prize popup. Its image, title and detail views are public so the caller can fill them
 * before calling showPopup, and the caller also wires the close view.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 大转盘中奖弹窗：奖品图、标题和各号碎片的数量。窗口亮度由调用方在关闭监听里恢复。
 */
public class SweepstakePopupWindow extends DimPopupWindow {

    public View closeButton;
    public View prizeBackground;
    public TextView prizeText;
    public BabushkaText prizeDetail;

    public SweepstakePopupWindow(Context context) {
        super(context, R.layout.popup_sweepstake, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        View view = getContentView();
        closeButton = view.findViewById(R.id.sweepstake_pop_close);
        prizeBackground = view.findViewById(R.id.sweepstake_pop_image);
        // The casts require the layout to declare these ids with these view types; a mismatch
        // throws ClassCastException when the popup is built.
        prizeText = (TextView) view.findViewById(R.id.sweepstake_pop_text);
        prizeDetail = (BabushkaText) view.findViewById(R.id.sweepstake_pop_detail);
    }

    public void showPopup() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
