/*
 * Binds the money detail screen's views into fields of a MoneyDetailActivity and routes clicks on
 * three of them to its onClick. The constructor looks up each view by id under a root view and
 * writes it into the activity's field. The total, locked and current money views also get
 * debounced click listeners that forward the clicked view to target.onClick. unbind clears every
 * field and listener and may run only once.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoneyDetailActivity_ViewBinding implements Unbinder {
  private MoneyDetailActivity target;

  /**
   * The three clickable views are kept here as well as in the activity, so unbind can still detach
   * their listeners after the activity's fields have been set to null.
   */
  private View viewTotalMoney;

  private View viewLockMoney;

  private View viewCurrentMoney;

  @UiThread
  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailActivity_ViewBinding(final MoneyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string appears
    // only in that exception's message.
    view = Utils.findRequiredView(source, R.id.total_money, "field 'totalMoney' and method 'onClick'");
    target.totalMoney = Utils.castView(view, R.id.total_money, "field 'totalMoney'", TextView.class);
    viewTotalMoney = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that come in quick succession before
    // calling doClick. The same view is passed on, so target.onClick can tell which view was
    // clicked by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.totalMoneyIndicate = Utils.findRequiredViewAsType(source, R.id.total_money_indicate, "field 'totalMoneyIndicate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lock_money, "field 'lockMoney' and method 'onClick'");
    target.lockMoney = Utils.castView(view, R.id.lock_money, "field 'lockMoney'", TextView.class);
    viewLockMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lockMoneyIndicate = Utils.findRequiredViewAsType(source, R.id.lock_money_indicate, "field 'lockMoneyIndicate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.current_money, "field 'currentMoney' and method 'onClick'");
    target.currentMoney = Utils.castView(view, R.id.current_money, "field 'currentMoney'", TextView.class);
    viewCurrentMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.currentMoneyIndicate = Utils.findRequiredViewAsType(source, R.id.current_money_indicate, "field 'currentMoneyIndicate'", TextView.class);
    target.contentMoney = Utils.findRequiredViewAsType(source, R.id.content_money, "field 'contentMoney'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalMoney = null;
    target.totalMoneyIndicate = null;
    target.lockMoney = null;
    target.lockMoneyIndicate = null;
    target.currentMoney = null;
    target.currentMoneyIndicate = null;
    target.contentMoney = null;

    // The saved view references are used here because the activity's fields were nulled above.
    viewTotalMoney.setOnClickListener(null);
    viewTotalMoney = null;
    viewLockMoney.setOnClickListener(null);
    viewLockMoney = null;
    viewCurrentMoney.setOnClickListener(null);
    viewCurrentMoney = null;
  }
}
