/*
 * Connects AddAccountActivity's input fields, form containers and confirm button to the activity,
 * and releases them on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor looks up each required id and casts it to the declared type;
 * only the confirm button also gets a listener, which forwards a tap to the activity's no-argument
 * onClick through a debouncing listener that absorbs rapid repeat taps. unbind nulls every field
 * set here and detaches that listener. It can run only once per binding and throws
 * IllegalStateException on a second call.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAccountActivity_ViewBinding implements Unbinder {
  private AddAccountActivity target;

  /**
   * The only view that gets a listener, kept here so unbind can detach it after the activity field
   * is nulled.
   */
  private View addAccountSureView;

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is missing or the view is not of the
    // requested class, so a layout change that drops an id shows up at bind time.
    target.etCardHolderName = Utils.findRequiredViewAsType(source, R.id.et_card_holder_name, "field 'etCardHolderName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.erBankCity = Utils.findRequiredViewAsType(source, R.id.er_bank_city, "field 'erBankCity'", EditText.class);
    target.bankPay = Utils.findRequiredViewAsType(source, R.id.bank_pay, "field 'bankPay'", LinearLayout.class);
    target.etWechatName = Utils.findRequiredViewAsType(source, R.id.et_wechat_name, "field 'etWechatName'", EditText.class);
    target.etWechatAccount = Utils.findRequiredViewAsType(source, R.id.et_wechat_account, "field 'etWechatAccount'", EditText.class);
    target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechat_pay, "field 'wechatPay'", LinearLayout.class);
    target.etAliName = Utils.findRequiredViewAsType(source, R.id.et_ali_name, "field 'etAliName'", EditText.class);
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPay'", LinearLayout.class);
    // The field and the handler share this one lookup; the tapped view is not passed on because
    // the bound onClick takes no arguments.
    view = Utils.findRequiredView(source, R.id.add_account_sure, "field 'addAccountSure' and method 'onClick'");
    target.addAccountSure = Utils.castView(view, R.id.add_account_sure, "field 'addAccountSure'", Button.class);
    addAccountSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountActivity target = this.target;
    // Clearing the target first makes any later call land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardHolderName = null;
    target.etCardNumber = null;
    target.etBankName = null;
    target.etPhoneNumber = null;
    target.erBankCity = null;
    target.bankPay = null;
    target.etWechatName = null;
    target.etWechatAccount = null;
    target.wechatPay = null;
    target.etAliName = null;
    target.etAliAccount = null;
    target.aliPay = null;
    target.addAccountSure = null;

    // Detaching the listener ensures a late tap cannot call onClick on an activity whose fields
    // are now null.
    addAccountSureView.setOnClickListener(null);
    addAccountSureView = null;
  }
}
