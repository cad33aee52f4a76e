/*
 * Builds a closable popup whose card view, amount and title the caller fills before showWindow.
 * Outside taps and the back key close it, and dismiss brings the window back to full brightness.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 卡片合成结果弹窗：卡片图、数量、标题和确认按钮。调用方不恢复窗口亮度，关闭时自己恢复。
 */
public class ComplexPopupWindow extends DimPopupWindow {

    public View cardImage;
    public TextView amountText;
    public TextView titleText;
    public View confirmButton;

    public ComplexPopupWindow(Context context) {
        super(context, R.layout.popup_complex, ViewGroup.LayoutParams.WRAP_CONTENT, true, true);
        View view = getContentView();
        // Kept as a plain View, so a caller that sets an image must cast it to the right type
        // first.
        cardImage = view.findViewById(R.id.complex_card);
        amountText = (TextView) view.findViewById(R.id.complex_amount);
        titleText = (TextView) view.findViewById(R.id.complex_title);
        confirmButton = view.findViewById(R.id.complex_confirm);
    }

    public void showWindow() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
