/*
 * Wires LoginActivity's views and clicks. The constructor looks up each required view by id in the
 * source view, casts it and assigns it to the matching field, and routes clicks on identify and
 * login through debouncing listeners to onViewClicked. unbind reverses this by clearing the fields
 * and listeners, and may be called only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View identifyView;
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the layout
    // that was set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has a different type.
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputIdentify = Utils.findRequiredViewAsType(source, R.id.input_identify, "field 'inputIdentify'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.identify, "field 'identify' and method 'onViewClicked'");
    target.identify = Utils.castView(view, R.id.identify, "field 'identify'", TextView.class);
    // The raw view is kept so that unbind can remove its listener after the field is cleared.
    identifyView = view;
    // The debouncing listener drops a second tap that arrives before the first is processed, so a
    // quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.identifyCountDown = Utils.findRequiredViewAsType(source, R.id.identify_count_down, "field 'identifyCountDown'", TextView.class);
    target.login_left = Utils.findRequiredViewAsType(source, R.id.login_left, "field 'login_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled first, so a second call throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhone = null;
    target.inputIdentify = null;
    target.identify = null;
    target.l1 = null;
    target.login = null;
    target.identifyCountDown = null;
    target.login_left = null;

    identifyView.setOnClickListener(null);
    identifyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
