/*
 * Connects PopularizeActivity's layout to its fields and click handler through ButterKnife. The
 * constructor looks up each bound view under the source view, checks its type and assigns it to
 * the activity. For the six clickable images it also installs a DebouncingOnClickListener that
 * forwards to PopularizeActivity.onClick, and it keeps those six views in fields so unbind can
 * detach their listeners. unbind may run only once: it clears the target reference, nulls every
 * bound activity field and removes each listener.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopularizeActivity_ViewBinding implements Unbinder {
  private PopularizeActivity target;

  private View view2131231213;

  private View view2131231549;

  private View view2131231508;

  private View view2131231214;

  private View view2131231544;

  private View view2131231298;

  @UiThread
  public PopularizeActivity_ViewBinding(PopularizeActivity target) {
    // The window's decor view is the lookup root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularizeActivity_ViewBinding(final PopularizeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.platformContainer = Utils.findRequiredViewAsType(source, R.id.platform_container, "field 'platformContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qq_share, "field 'qqShare' and method 'onClick'");
    target.qqShare = Utils.castView(view, R.id.qq_share, "field 'qqShare'", ImageView.class);
    // Kept so unbind can remove this listener later. The same pattern repeats for each clickable
    // view.
    view2131231213 = view;
    // The debouncing listener ignores a click that arrives right after another one. It passes the
    // clicked view to onClick, whose id then picks the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_share, "field 'wechatShare' and method 'onClick'");
    target.wechatShare = Utils.castView(view, R.id.wechat_share, "field 'wechatShare'", ImageView.class);
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_cut, "field 'upCut' and method 'onClick'");
    target.upCut = Utils.castView(view, R.id.up_cut, "field 'upCut'", ImageView.class);
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shareExplain has no click handler, so only its field is assigned.
    target.shareExplain = Utils.findRequiredViewAsType(source, R.id.share_explain, "field 'shareExplain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qq_zone_share, "field 'qqZoneShare' and method 'onClick'");
    target.qqZoneShare = Utils.castView(view, R.id.qq_zone_share, "field 'qqZoneShare'", ImageView.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_circle_share, "field 'wechatCircleShare' and method 'onClick'");
    target.wechatCircleShare = Utils.castView(view, R.id.wechat_circle_share, "field 'wechatCircleShare'", ImageView.class);
    view2131231544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_share, "field 'sinaShare' and method 'onClick'");
    target.sinaShare = Utils.castView(view, R.id.sina_share, "field 'sinaShare'", ImageView.class);
    view2131231298 = view;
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
    PopularizeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platformContainer = null;
    target.qqShare = null;
    target.wechatShare = null;
    target.upCut = null;
    target.shareExplain = null;
    target.qqZoneShare = null;
    target.wechatCircleShare = null;
    target.sinaShare = null;

    // Detaching each listener releases its reference to the activity.
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
  }
}
