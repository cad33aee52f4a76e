/*
 * Binds SettingCodeActivity's password layout and confirm button through ButterKnife, and routes
 * debounced confirm clicks to the activity's no-argument onClick. The button view is kept so
 * unbind can detach its listener. unbind clears the target, nulls both fields and throws if called
 * a second time.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.view.PassWordLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingCodeActivity_ViewBinding implements Unbinder {
  private SettingCodeActivity target;

  private View view2131230889;

  @UiThread
  public SettingCodeActivity_ViewBinding(SettingCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCodeActivity_ViewBinding(final SettingCodeActivity target, View source) {
    this.target = target;

    View view;
    target.passLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'passLayout'", PassWordLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_pass, "field 'confirmPass' and method 'onClick'");
    target.confirmPass = Utils.castView(view, R.id.confirm_pass, "field 'confirmPass'", Button.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passLayout = null;
    target.confirmPass = null;

    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
