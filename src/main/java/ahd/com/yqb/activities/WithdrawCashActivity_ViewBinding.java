/*
 * Uses ButterKnife to find the activity's views by id and assign them to its fields, failing at
 * once if a required view is missing. The account row, the withdraw button and the "withdraw all"
 * view get debouncing click listeners that forward to the activity's onClick. Those three views
 * are kept so unbind can detach their listeners and clear every field it set.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind to mark the binding as cleared.
   */
  private WithdrawCashActivity target;

  /**
   * Held only so unbind can remove the click listener it set on the account row.
   */
  private View withdrawCashClickView;

  private View sureGetMoneyView;

  private View cashAllView;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    // The view is both assigned to the field and given a listener, so it is looked up once and
    // then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.withdraw_cash_re, "field 'withdrawCashRe' and method 'onClick'");
    target.withdrawCashRe = Utils.castView(view, R.id.withdraw_cash_re, "field 'withdrawCashRe'", RelativeLayout.class);
    withdrawCashClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, so a double tap does not open two popups or two password dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.etWechatAccount = Utils.findRequiredViewAsType(source, R.id.et_wechat_account, "field 'etWechatAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_get_money, "field 'sureGetMoney' and method 'onClick'");
    target.sureGetMoney = Utils.castView(view, R.id.sure_get_money, "field 'sureGetMoney'", Button.class);
    sureGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.withdrawCashBank = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_bank, "field 'withdrawCashBank'", TextView.class);
    target.withdrawCashBankNumber = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_bank_number, "field 'withdrawCashBankNumber'", TextView.class);
    target.withdrawCashRight = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_right, "field 'withdrawCashRight'", ImageView.class);
    target.getMoneyExplain = Utils.findRequiredViewAsType(source, R.id.get_money_explain, "field 'getMoneyExplain'", TextView.class);
    target.getMoneyLow = Utils.findRequiredViewAsType(source, R.id.get_money_low, "field 'getMoneyLow'", TextView.class);
    target.cashL = Utils.findRequiredViewAsType(source, R.id.cash_l, "field 'cashL'", LinearLayout.class);
    target.charYuan = Utils.findRequiredViewAsType(source, R.id.char_yuan, "field 'charYuan'", TextView.class);
    target.withdrawLl = Utils.findRequiredViewAsType(source, R.id.withdraw_ll, "field 'withdrawLl'", LinearLayout.class);
    target.moneyGetRe = Utils.findRequiredViewAsType(source, R.id.money_get_re, "field 'moneyGetRe'", RelativeLayout.class);
    target.canGetCash = Utils.findRequiredViewAsType(source, R.id.can_get_cash, "field 'canGetCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_all, "field 'cashAll' and method 'onClick'");
    target.cashAll = Utils.castView(view, R.id.cash_all, "field 'cashAll'", TextView.class);
    cashAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so any later unbind fails the check above even if a step below
    // throws.
    this.target = null;

    target.withdrawCashRe = null;
    target.etWechatAccount = null;
    target.sureGetMoney = null;
    target.withdrawCashBank = null;
    target.withdrawCashBankNumber = null;
    target.withdrawCashRight = null;
    target.getMoneyExplain = null;
    target.getMoneyLow = null;
    target.cashL = null;
    target.charYuan = null;
    target.withdrawLl = null;
    target.moneyGetRe = null;
    target.canGetCash = null;
    target.cashAll = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    withdrawCashClickView.setOnClickListener(null);
    withdrawCashClickView = null;
    sureGetMoneyView.setOnClickListener(null);
    sureGetMoneyView = null;
    cashAllView.setOnClickListener(null);
    cashAllView = null;
  }
}
