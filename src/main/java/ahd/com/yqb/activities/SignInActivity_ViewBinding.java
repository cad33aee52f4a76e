/*
 * Wires SignInActivity's fields and click handlers to views in its layout. The constructor looks
 * up each id under the given root, casts the view to the field's type and assigns it. For the
 * three clickable views it also attaches a debouncing listener that calls the activity's onClick.
 * unbind reverses this, nulling every field and detaching those listeners.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View backSignInView;

  private View signImageView;

  private View unsignImageView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description naming the field and
    // method goes into that message.
    view = Utils.findRequiredView(source, R.id.back_sign_in, "field 'back_sign_in' and method 'onClick'");
    target.back_sign_in = Utils.castView(view, R.id.back_sign_in, "field 'back_sign_in'", ImageView.class);
    backSignInView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.signR1 = Utils.findRequiredViewAsType(source, R.id.sign_r1, "field 'signR1'", RelativeLayout.class);
    target.signTime = Utils.findRequiredViewAsType(source, R.id.sign_time, "field 'signTime'", TextView.class);
    target.signLine = Utils.findRequiredView(source, R.id.sign_line, "field 'signLine'");
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.signRe = Utils.findRequiredViewAsType(source, R.id.sign_re, "field 'signRe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_image, "field 'signImage' and method 'onClick'");
    target.signImage = Utils.castView(view, R.id.sign_image, "field 'signImage'", ImageView.class);
    signImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unsign_image, "field 'unsignImage' and method 'onClick'");
    target.unsignImage = Utils.castView(view, R.id.unsign_image, "field 'unsignImage'", ImageView.class);
    unsignImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signInPlayExplain = Utils.findRequiredViewAsType(source, R.id.sign_in_play_explain, "field 'signInPlayExplain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_sign_in = null;
    target.titleName = null;
    target.signR1 = null;
    target.signTime = null;
    target.signLine = null;
    target.t1 = null;
    target.signRe = null;
    target.signImage = null;
    target.unsignImage = null;
    target.signInPlayExplain = null;

    backSignInView.setOnClickListener(null);
    backSignInView = null;
    signImageView.setOnClickListener(null);
    signImageView = null;
    unsignImageView.setOnClickListener(null);
    unsignImageView = null;
  }
}
