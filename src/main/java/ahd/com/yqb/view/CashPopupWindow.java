/*
 * Shows a drop-down of withdrawal accounts. Nothing is set up until init() runs, because the
 * constructor sets no content, so init must be called before recyclerView is used or the popup is
 * shown. Init also dims the activity window to 0.7 straight away, before any show call, and this
 * class never sets it back.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 提现账户的下拉列表，由调用方设置 recyclerView 的适配器并用 showAsDropDown 显示
 */
public class CashPopupWindow extends PopupWindow {

    private Activity activity;
    public RecyclerView recyclerView;

    public CashPopupWindow(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    public void init() {
        // Inflating with a null parent drops the layout's root size params, so the setWidth and
        // setHeight calls below set the size.
        recyclerView = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.popup_cash, null);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, together with focusable and outsideTouchable, lets the popup
        // dismiss on outside taps and the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundAlpha(activity, 0.7f);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
