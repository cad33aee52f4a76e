/*
 * Binds the views of UnlockingGoldActivity: the constructor finds each view by id under the given
 * root and assigns it to the activity's field, and unbind sets those fields back to null. unbind
 * may run once per binding.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnlockingGoldActivity_ViewBinding implements Unbinder {
  private UnlockingGoldActivity target;

  @UiThread
  public UnlockingGoldActivity_ViewBinding(UnlockingGoldActivity target) {
    // Uses the activity window's decor view as the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockingGoldActivity_ViewBinding(UnlockingGoldActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.unlockingGoldNumber = Utils.findRequiredViewAsType(source, R.id.unlocking_gold_number, "field 'unlockingGoldNumber'", TextView.class);
    target.unlockingRightImag = Utils.findRequiredViewAsType(source, R.id.unlocking_right_imag, "field 'unlockingRightImag'", ImageView.class);
    target.unlockingGold = Utils.findRequiredViewAsType(source, R.id.unlocking_gold, "field 'unlockingGold'", LinearLayout.class);
    target.unlockingRecycler = Utils.findRequiredViewAsType(source, R.id.unlocking_recycler, "field 'unlockingRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_unlocking_recycler, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockingGoldActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.unlockingGoldNumber = null;
    target.unlockingRightImag = null;
    target.unlockingGold = null;
    target.unlockingRecycler = null;
    target.refreshLayout = null;
  }
}
