/*
 * Binds SweeptakeActivity's annotated view fields to the views found under a root view, and routes
 * taps on the back and share views to target.onClick through debouncing listeners. It keeps those
 * two views so that unbind can detach their listeners, clear every field and throw if it is called
 * a second time.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.view.NineLuckPan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SweeptakeActivity_ViewBinding implements Unbinder {
  private SweeptakeActivity target;

  private View sweepstakeBackView;

  private View sweepstakeShareView;

  @UiThread
  public SweeptakeActivity_ViewBinding(SweeptakeActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweeptakeActivity_ViewBinding(final SweeptakeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.sweepstake_back, "field 'sweepstakeBack' and method 'onClick'");
    target.sweepstakeBack = Utils.castView(view, R.id.sweepstake_back, "field 'sweepstakeBack'", ImageView.class);
    sweepstakeBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sweepstakeFlash = Utils.findRequiredViewAsType(source, R.id.sweepstake_flash, "field 'sweepstakeFlash'", RelativeLayout.class);
    target.luckpan = Utils.findRequiredViewAsType(source, R.id.luckpan, "field 'luckpan'", NineLuckPan.class);
    target.sweepstakeValueImg = Utils.findRequiredViewAsType(source, R.id.sweepstake_value_img, "field 'sweepstakeValueImg'", ImageView.class);
    target.sweepstakeValue = Utils.findRequiredViewAsType(source, R.id.sweepstake_value, "field 'sweepstakeValue'", TextView.class);
    target.sweepstakeShareImg = Utils.findRequiredViewAsType(source, R.id.sweepstake_share_img, "field 'sweepstakeShareImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sweepstake_share, "field 'sweepstakeShare' and method 'onClick'");
    target.sweepstakeShare = Utils.castView(view, R.id.sweepstake_share, "field 'sweepstakeShare'", TextView.class);
    sweepstakeShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sweepstake_new_count_value = Utils.findRequiredViewAsType(source, R.id.sweepstake_new_count_value, "field 'sweepstake_new_count_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweeptakeActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sweepstakeBack = null;
    target.sweepstakeFlash = null;
    target.luckpan = null;
    target.sweepstakeValueImg = null;
    target.sweepstakeValue = null;
    target.sweepstakeShareImg = null;
    target.sweepstakeShare = null;
    target.sweepstake_new_count_value = null;

    // The stored view references let the listeners be detached here.
    sweepstakeBackView.setOnClickListener(null);
    sweepstakeBackView = null;
    sweepstakeShareView.setOnClickListener(null);
    sweepstakeShareView = null;
  }
}
