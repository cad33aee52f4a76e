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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 打开宝箱获得碎片的弹窗：碎片图片和编号
 */
public class GetDebrisPopupWindow extends PopupWindow {

    private Activity activity;
    public ImageView debrisImage;
    public TextView debrisText;
    public View closeButton;
    public View confirmButton;

    public GetDebrisPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_get_debris, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (Activity) context;
        View view = getContentView();
        debrisImage = (ImageView) view.findViewById(R.id.debris_image);
        debrisText = (TextView) view.findViewById(R.id.debris_text);
        closeButton = view.findViewById(R.id.debris_close);
        confirmButton = view.findViewById(R.id.debris_confirm);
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
