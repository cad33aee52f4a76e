/*
 * Sets and clears LockMoneyFragment's recyclerView and refreshLayout; ButterKnife.bind in the
 * fragment's onCreateView returns this as the Unbinder that onDestroyView calls.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LockMoneyFragment_ViewBinding implements Unbinder {
  private LockMoneyFragment target;

  @UiThread
  public LockMoneyFragment_ViewBinding(LockMoneyFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, so both fields are non-null once
    // bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_lock_money, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_lock_money, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockMoneyFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
