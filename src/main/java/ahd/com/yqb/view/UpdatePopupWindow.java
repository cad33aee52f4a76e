/*
 * Update prompt whose views the caller fills: describeText takes the release notes, and the caller
 * decides whether the force button or the optional layout is shown. It is the only popup here that
 * passes false as the first boolean to the base constructor.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 版本更新弹窗：强制更新只显示一个更新按钮，可选更新显示更新和忽略两个按钮。
 * 点外面或返回键都不会关闭，只能通过按钮离开。
 */
public class UpdatePopupWindow extends DimPopupWindow {

    public TextView describeText;
    /**
     * This view's visibility and that of optionalButtonsLayout are set by the caller, not here.
     */
    public View forceUpdateButton;
    public View optionalButtonsLayout;
    public View updateButton;
    public View ignoreButton;

    public UpdatePopupWindow(Context context) {
        super(context, R.layout.popup_update, ViewGroup.LayoutParams.WRAP_CONTENT, false, false);
        View view = getContentView();
        describeText = (TextView) view.findViewById(R.id.update_describe);
        forceUpdateButton = view.findViewById(R.id.update_force);
        optionalButtonsLayout = view.findViewById(R.id.update_optional);
        updateButton = view.findViewById(R.id.update_now);
        ignoreButton = view.findViewById(R.id.update_ignore);
    }

    public void showPopup() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
