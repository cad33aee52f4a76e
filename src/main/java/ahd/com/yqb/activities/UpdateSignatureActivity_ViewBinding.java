/*
 * Binds UpdateSignatureActivity: the constructor assigns the input field and the save button and
 * attaches a click listener that calls the activity's onClick, and unbind clears the fields and
 * removes that listener. The button is kept in saveSignView so unbind can detach it.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateSignatureActivity_ViewBinding implements Unbinder {
  private UpdateSignatureActivity target;

  private View saveSignView;

  @UiThread
  public UpdateSignatureActivity_ViewBinding(UpdateSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateSignatureActivity_ViewBinding(final UpdateSignatureActivity target, View source) {
    this.target = target;

    View view;
    target.updateInputSign = Utils.findRequiredViewAsType(source, R.id.update_input_sign, "field 'updateInputSign'", EditText.class);
    // findRequiredView is used because the same view serves both the saveSign field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.save_sign, "field 'saveSign' and method 'onClick'");
    target.saveSign = Utils.castView(view, R.id.save_sign, "field 'saveSign'", Button.class);
    saveSignView = view;
    // Butter Knife's debouncing listener passes a rapid double tap to onClick once, so one tap
    // posts the signature once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSignatureActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateInputSign = null;
    target.saveSign = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    saveSignView.setOnClickListener(null);
    saveSignView = null;
  }
}
