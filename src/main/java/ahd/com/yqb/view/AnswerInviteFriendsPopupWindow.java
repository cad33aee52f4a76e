/*
 * Builds the popup for an answer that cannot be revived and exposes its title, close and invite
 * buttons, plus a share panel with three share buttons, for the caller to wire. It takes no focus,
 * ignores outside taps and restores window brightness on dismiss.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 答错或超时且不能复活时的弹窗：分享给好友再得闯关次数
 */
public class AnswerInviteFriendsPopupWindow extends DimPopupWindow {

    public TextView titleText;
    public View closeButton;
    public View inviteButton;
    public View sharePanel;
    public View qqButton;
    public View weixinButton;
    public View weixinCircleButton;

    public AnswerInviteFriendsPopupWindow(Context context) {
        super(context, R.layout.popup_answer_invite_friends, ViewGroup.LayoutParams.WRAP_CONTENT, false, true);
        View view = getContentView();
        titleText = (TextView) view.findViewById(R.id.popup_title);
        closeButton = view.findViewById(R.id.popup_close);
        inviteButton = view.findViewById(R.id.popup_invite);
        sharePanel = view.findViewById(R.id.popup_share_panel);
        qqButton = view.findViewById(R.id.popup_share_qq);
        weixinButton = view.findViewById(R.id.popup_share_weixin);
        weixinCircleButton = view.findViewById(R.id.popup_share_circle);
    }

    public void show() {
        // Hiding the panel on every call means each showing starts with the share panel collapsed,
        // whatever state a previous showing left it in.
        sharePanel.setVisibility(View.GONE);
        // Centres the popup and dims the activity window to half brightness.
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
