/*
 * Builds the hint popup whose OK button dismisses it. It is closable, so it also closes on an
 * outside tap or the back key, and every dismiss path restores full window brightness through
 * DimPopupWindow.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 提示碎片已集齐、可以合成卡片的弹窗。调用方什么都不设置，所以自己带关闭按钮并恢复窗口亮度；
 * 同一次加载可能连续弹出三次，已显示时不再重复。
 */
public class CanComplexWindow extends DimPopupWindow {

    public CanComplexWindow(Context context) {
        super(context, R.layout.popup_can_complex, ViewGroup.LayoutParams.WRAP_CONTENT, true, true);
        getContentView().findViewById(R.id.can_complex_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showWindow() {
        // The guard also keeps a repeat call from showing it again or re-dimming the window.
        if (isShowing()) {
            return;
        }
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
