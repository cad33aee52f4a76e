/*
 * Connects AccountSettingActivity's two setting rows to its fields and its onClick handler, and
 * undoes that on unbind. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor finds each required id, casts it to RelativeLayout, stores it in
 * the activity and attaches a debouncing listener that forwards the tapped view to onClick. unbind
 * can run only once per binding.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  /**
   * Kept separately from the activity fields so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View passwordReView;

  private View getMoneyAccountView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the inflated
    // layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.password_re, "field 'passwordRe' and method 'onClick'");
    target.passwordRe = Utils.castView(view, R.id.password_re, "field 'passwordRe'", RelativeLayout.class);
    passwordReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_money_account, "field 'getMoneyAccount' and method 'onClick'");
    target.getMoneyAccount = Utils.castView(view, R.id.get_money_account, "field 'getMoneyAccount'", RelativeLayout.class);
    getMoneyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // The target is cleared before the views, so a second call lands here and throws instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordRe = null;
    target.getMoneyAccount = null;

    passwordReView.setOnClickListener(null);
    passwordReView = null;
    getMoneyAccountView.setOnClickListener(null);
    getMoneyAccountView = null;
  }
}
