/*
 * Centered popup for a found box, with cancel and watch-video views that the caller wires.
 * onCancel only dismisses the window, so the caller can hand it to the cancel view.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 挖到宝箱的弹窗：放弃，或者看视频打开宝箱
 */
public class TreasureBoxPopupWindow extends DimPopupWindow {

    public View cancelButton;
    public View watchVideoButton;

    public TreasureBoxPopupWindow(Context context) {
        super(context, R.layout.popup_treasure_box, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        cancelButton = getContentView().findViewById(R.id.treasure_box_cancel);
        watchVideoButton = getContentView().findViewById(R.id.treasure_box_watch);
    }

    public void show() {
        showDimmed(Gravity.CENTER, 0.5f);
    }

    /**
     * 放弃这个宝箱
     */
    public void onCancel() {
        dismiss();
    }
}
