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

/**
 * 提示未绑定手机号的用户去注册(绑定)的弹窗
 */
public class RegisterPopupWindow extends PopupWindow {

    private Activity activity;
    public View registerButton;

    public RegisterPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_register, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (Activity) context;
        registerButton = getContentView().findViewById(R.id.register_popup_go);
        getContentView().findViewById(R.id.register_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
