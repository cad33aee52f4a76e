/*
 * Full-width bottom menu with three share views. The caller attaches their click handlers and
 * calls showPopup, which passes Gravity.BOTTOM and 0.5f to showDimmed.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部分享菜单：QQ、微信、朋友圈。调用者不恢复背景，所以关闭时自己恢复。
 */
public class SharePopupWindow extends DimPopupWindow {

    /**
     * These three views have no listeners until the caller sets them.
     */
    public View qqButton;
    public View weixinButton;
    public View circleButton;

    public SharePopupWindow(Context context) {
        super(context, R.layout.popup_share, ViewGroup.LayoutParams.MATCH_PARENT, true, true);
        View view = getContentView();
        qqButton = view.findViewById(R.id.share_qq);
        weixinButton = view.findViewById(R.id.share_wechat);
        circleButton = view.findViewById(R.id.share_moments);
    }

    public void showPopup() {
        showDimmed(Gravity.BOTTOM, 0.5f);
    }
}
