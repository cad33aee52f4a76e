/*
 * ButterKnife binding for TotalMoneyFragment: the constructor finds the recycler and the refresh
 * layout by id in the inflated view and assigns them to the fragment's fields. unbind sets those
 * fields back to null. Each binding may be unbound only once.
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

public class TotalMoneyFragment_ViewBinding implements Unbinder {
  private TotalMoneyFragment target;

  @UiThread
  public TotalMoneyFragment_ViewBinding(TotalMoneyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_total_money, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_total_money, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalMoneyFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
