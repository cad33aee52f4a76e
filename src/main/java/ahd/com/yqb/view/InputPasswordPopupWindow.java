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
 * 提现时输入6位交易密码的弹窗，输满后由 passWordLayout 的监听发起提现
 */
public class InputPasswordPopupWindow extends PopupWindow {

    private Activity activity;
    public PassWordLayout passWordLayout;

    public InputPasswordPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_input_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (Activity) context;
        passWordLayout = (PassWordLayout) getContentView().findViewById(R.id.password_popup_layout);
        getContentView().findViewById(R.id.password_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(activity, 0.5f);
        passWordLayout.post(new Runnable() {
            @Override
            public void run() {
                passWordLayout.showKeyboard();
            }
        });
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
