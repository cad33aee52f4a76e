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
 * 大转盘中奖弹窗：奖品图、标题和各号碎片的数量。窗口亮度由调用方在关闭监听里恢复。
 */
public class SweepstakePopupWindow extends PopupWindow {

    private Activity activity;
    public View closeButton;
    public View prizeBackground;
    public TextView prizeText;
    public BabushkaText prizeDetail;

    public SweepstakePopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_sweepstake, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (Activity) context;
        View view = getContentView();
        closeButton = view.findViewById(R.id.sweepstake_pop_close);
        prizeBackground = view.findViewById(R.id.sweepstake_pop_image);
        prizeText = (TextView) view.findViewById(R.id.sweepstake_pop_text);
        prizeDetail = (BabushkaText) view.findViewById(R.id.sweepstake_pop_detail);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(activity, 0.5f);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
