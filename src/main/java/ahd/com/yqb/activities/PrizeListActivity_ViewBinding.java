/*
 * Assigns the activity's view fields to the views found by id, and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. Utils fails the binding when a required view is missing or has another
 * type. unbind nulls the target and every field, so it can succeed only once.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrizeListActivity_ViewBinding implements Unbinder {
  private PrizeListActivity target;

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target, View source) {
    this.target = target;

    target.prizeBack = Utils.findRequiredViewAsType(source, R.id.prize_back, "field 'prizeBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.prizeRules = Utils.findRequiredViewAsType(source, R.id.prize_rules, "field 'prizeRules'", TextView.class);
    target.prizeR1 = Utils.findRequiredViewAsType(source, R.id.prize_r1, "field 'prizeR1'", RelativeLayout.class);
    target.prizeRecycler8 = Utils.findRequiredViewAsType(source, R.id.prize_recycler_8, "field 'prizeRecycler8'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeListActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prizeBack = null;
    target.titleName = null;
    target.prizeRules = null;
    target.prizeR1 = null;
    target.prizeRecycler8 = null;
  }
}
