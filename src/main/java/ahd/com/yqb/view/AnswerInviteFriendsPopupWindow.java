package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 答错或超时且不能复活时的弹窗：分享给好友再得闯关次数
 */
public class AnswerInviteFriendsPopupWindow extends PopupWindow {

    private final Activity activity;
    public TextView titleText;
    public View closeButton;
    public View inviteButton;
    public View sharePanel;
    public View qqButton;
    public View weixinButton;
    public View weixinCircleButton;

    public AnswerInviteFriendsPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_answer_invite_friends, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = (Activity) context;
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
        sharePanel.setVisibility(View.GONE);
        setBackgroundAlpha(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1.0f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
