/*
 * Binds ten WelfareFragment fields to views in its layout and sends clicks on livenessShare,
 * livenessGo and sweepstakeGo to the fragment's onClick(View), which switches on the view id. The
 * constructor runs once for each created view hierarchy. unbind, called once per binding, nulls
 * the fields and detaches the three listeners, and throws if the binding was already cleared.
 */
package ahd.com.yqb.fragments;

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

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public class WelfareFragment_ViewBinding implements Unbinder {
  // Non-null from construction until the first unbind, which uses it to detect a repeated call.
  private WelfareFragment target;

  // Kept only so that unbind can detach the listeners of these three clickable views.
  private View livenessShareView;
  private View livenessGoView;
  private View sweepstakeGoView;

  // Each lookup throws, naming the field, if the id is missing under source or the view has
  // another class. The layout must therefore hold all ten ids.
  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    target.livenessBack = Utils.findRequiredViewAsType(source, R.id.liveness_back, "field 'livenessBack'", ImageView.class);
    target.livenessName = Utils.findRequiredViewAsType(source, R.id.liveness_name, "field 'livenessName'", TextView.class);
    target.livenessRules = Utils.findRequiredViewAsType(source, R.id.liveness_rules, "field 'livenessRules'", TextView.class);
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    target.livenessValue = Utils.findRequiredViewAsType(source, R.id.liveness_value, "field 'livenessValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_share, "field 'livenessShare' and method 'onClick'");
    target.livenessShare = Utils.castView(view, R.id.liveness_share, "field 'livenessShare'", ImageView.class);
    livenessShareView = view;
    // Debounced: a click that follows another too closely is dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.livenessFromDebris = Utils.findRequiredViewAsType(source, R.id.liveness_from_debris, "field 'livenessFromDebris'", TextView.class);
    target.livenessFromShare = Utils.findRequiredViewAsType(source, R.id.liveness_from_share, "field 'livenessFromShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_go, "field 'livenessGo' and method 'onClick'");
    target.livenessGo = Utils.castView(view, R.id.liveness_go, "field 'livenessGo'", ImageView.class);
    livenessGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweepstake_go, "field 'sweepstakeGo' and method 'onClick'");
    target.sweepstakeGo = Utils.castView(view, R.id.sweepstake_go, "field 'sweepstakeGo'", ImageView.class);
    sweepstakeGoView = view;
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
    WelfareFragment target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livenessBack = null;
    target.livenessName = null;
    target.livenessRules = null;
    target.livenessR1 = null;
    target.livenessValue = null;
    target.livenessShare = null;
    target.livenessFromDebris = null;
    target.livenessFromShare = null;
    target.livenessGo = null;
    target.sweepstakeGo = null;

    // Detaching the listeners drops the anonymous objects that captured the fragment.
    livenessShareView.setOnClickListener(null);
    livenessShareView = null;
    livenessGoView.setOnClickListener(null);
    livenessGoView = null;
    sweepstakeGoView.setOnClickListener(null);
    sweepstakeGoView = null;
  }
}
