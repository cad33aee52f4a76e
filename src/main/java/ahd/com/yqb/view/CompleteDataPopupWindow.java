/*
 * Builds a closable popup that exposes only confirmButton for the caller to wire. An outside tap,
 * the back key or dismiss() closes it and restores window brightness.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 提示用户完善资料的弹窗。关闭时恢复窗口亮度，因为有的调用方不在关闭监听里恢复。
 */
public class CompleteDataPopupWindow extends DimPopupWindow {

    public View confirmButton;

    public CompleteDataPopupWindow(Context context) {
        super(context, R.layout.popup_complete_data, ViewGroup.LayoutParams.WRAP_CONTENT, true, true);
        confirmButton = getContentView().findViewById(R.id.complete_data_popup_go);
    }

    public void showWindow() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
