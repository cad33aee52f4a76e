/*
 * Centered popup that asks the user to register. Its close view dismisses the popup by itself,
 * while registerButton is left for the caller to wire.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 提示未绑定手机号的用户去注册(绑定)的弹窗
 */
public class RegisterPopupWindow extends DimPopupWindow {

    /**
     * Public so the caller can attach the register action; nothing is attached to it here.
     */
    public View registerButton;

    public RegisterPopupWindow(Context context) {
        super(context, R.layout.popup_register, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        registerButton = getContentView().findViewById(R.id.register_popup_go);
        getContentView().findViewById(R.id.register_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showPopup() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
