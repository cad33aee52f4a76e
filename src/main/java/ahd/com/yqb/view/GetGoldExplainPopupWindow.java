package ahd.com.yqb.view;

import android.widget.PopupWindow;

/**
 * 获取金币说明的弹出框。财富和我的界面只声明了它，说明改由 PlayExplainActivity 显示。
 */
public class GetGoldExplainPopupWindow extends PopupWindow {
}
