/*
 * Centered popup shown when a dig finds no box. It exposes its close and dig-again views so the
 * caller can attach the click handlers, then calls show, which passes Gravity.CENTER and 0.5f to
 * showDimmed.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 没有挖到宝箱的弹窗：关闭，或者再挖一次
 */
public class NoDigBoxPopupWindow extends DimPopupWindow {

    public View closeButton;
    /**
     * Nothing is attached to these views here; a tap does nothing until the caller sets a
     * listener.
     */
    public View digAgainButton;

    public NoDigBoxPopupWindow(Context context) {
        super(context, R.layout.popup_no_dig_box, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        closeButton = getContentView().findViewById(R.id.no_box_close);
        digAgainButton = getContentView().findViewById(R.id.no_box_dig_again);
    }

    public void show() {
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
