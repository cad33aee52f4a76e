/*
 * Builds the bottom password-entry popup and opens the soft keyboard once it is shown. The close
 * button dismisses it. Because it does not restore brightness on dismiss, the caller must reset
 * the window alpha.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 提现时输入6位交易密码的弹窗，输满后由 passWordLayout 的监听发起提现
 */
public class InputPasswordPopupWindow extends DimPopupWindow {

    public PassWordLayout passWordLayout;

    public InputPasswordPopupWindow(Context context) {
        super(context, R.layout.popup_input_password, ViewGroup.LayoutParams.MATCH_PARENT, true, false);
        passWordLayout = (PassWordLayout) getContentView().findViewById(R.id.password_popup_layout);
        getContentView().findViewById(R.id.password_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Input-method mode needed lets the keyboard show with the popup, and adjust-resize
        // shrinks the popup's window so the keyboard does not cover it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showPopup() {
        showDimmed(Gravity.BOTTOM, 0.5f);
        // Posting defers showKeyboard until after the popup's view is attached and laid out.
        passWordLayout.post(new Runnable() {
            @Override
            public void run() {
                passWordLayout.showKeyboard();
            }
        });
    }
}
