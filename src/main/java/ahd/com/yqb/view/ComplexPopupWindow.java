package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 卡片合成结果弹窗：卡片图、数量、标题和确认按钮。调用方不恢复窗口亮度，关闭时自己恢复。
 */
public class ComplexPopupWindow extends PopupWindow {

    private Activity activity;
    public View cardImage;
    public TextView amountText;
    public TextView titleText;
    public View confirmButton;

    public ComplexPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_complex, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (Activity) context;
        View view = getContentView();
        cardImage = view.findViewById(R.id.complex_card);
        amountText = (TextView) view.findViewById(R.id.complex_amount);
        titleText = (TextView) view.findViewById(R.id.complex_title);
        confirmButton = view.findViewById(R.id.complex_confirm);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void showWindow() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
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
