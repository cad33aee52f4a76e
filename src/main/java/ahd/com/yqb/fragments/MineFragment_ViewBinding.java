/*
 * Connects MineFragment's annotated view fields to the views of an inflated layout and sends
 * clicks on the setting view to MineFragment.onClick. The constructor looks up each id in source
 * through the findRequired helpers, which fail if a view is missing or has the wrong type. unbind
 * reverses this: it nulls every field and removes the click listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View settingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    // The debouncing listener filters out repeated quick clicks before doClick forwards the click
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.user_bk = Utils.findRequiredViewAsType(source, R.id.user_bk, "field 'user_bk'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", TextView.class);
    target.userTag = Utils.findRequiredViewAsType(source, R.id.user_tag, "field 'userTag'", TextView.class);
    target.mineL2 = Utils.findRequiredViewAsType(source, R.id.mine_l2, "field 'mineL2'", RelativeLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    target.mineRe = Utils.findRequiredViewAsType(source, R.id.mine_re, "field 'mineRe'", RecyclerView.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.mine_r_surface, "field 'surface'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails on the check above.
    this.target = null;

    target.setting = null;
    target.user_bk = null;
    target.userIcon = null;
    target.userName = null;
    target.userAge = null;
    target.userTag = null;
    target.mineL2 = null;
    target.account = null;
    target.signature = null;
    target.mineRe = null;
    target.surface = null;

    settingView.setOnClickListener(null);
    settingView = null;
  }
}
