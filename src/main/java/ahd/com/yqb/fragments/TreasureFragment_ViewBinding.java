/*
 * Binds TreasureFragment's views by id into its fields and routes clicks on ten of them to the
 * fragment's onClick. The constructor is given the fragment and its inflated root view and looks
 * up each view. For each clickable one, it attaches a ButterKnife DebouncingOnClickListener and
 * keeps the view in a field of this class. unbind may be called once: it nulls the fragment's 21
 * view fields, then removes the ten listeners through the kept views.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TreasureFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second call is detected.
   */
  private TreasureFragment target;

  /**
   * These ten fields keep the clickable views only for unbind, since the fragment's own fields are
   * already null by the time the listeners are removed.
   */
  private View goldNumberView;
  private View cashMoneyView;
  private View getExplainView;
  private View currencyExplainView;
  private View unlockExplainView;
  private View cashExplainView;
  private View unlockingView;
  private View moneyDetailView;
  private View unlockGoldNumberLlView;
  private View rateLlView;

  @UiThread
  public TreasureFragment_ViewBinding(final TreasureFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once with findRequiredView, then cast into the
    // fragment field and given the listener.
    View view;
    // The description names the field and the method, and ButterKnife puts it into the error it
    // raises when this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.gold_number, "field 'goldNumber' and method 'onClick'");
    // castView checks the found view against the expected type, so a layout where this id is
    // another kind of view fails here instead of at first use.
    target.goldNumber = Utils.castView(view, R.id.gold_number, "field 'goldNumber'", TextView.class);
    goldNumberView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click reaches this one method, with the clicked view as its argument.
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step with findRequiredViewAsType.
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cash_money, "field 'cashMoney' and method 'onClick'");
    target.cashMoney = Utils.castView(view, R.id.cash_money, "field 'cashMoney'", TextView.class);
    cashMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.l2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'l2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.get_explain, "field 'getExplain' and method 'onClick'");
    target.getExplain = Utils.castView(view, R.id.get_explain, "field 'getExplain'", TextView.class);
    getExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency_explain, "field 'currencyExplain' and method 'onClick'");
    target.currencyExplain = Utils.castView(view, R.id.currency_explain, "field 'currencyExplain'", TextView.class);
    currencyExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_explain, "field 'unlockExplain' and method 'onClick'");
    target.unlockExplain = Utils.castView(view, R.id.unlock_explain, "field 'unlockExplain'", TextView.class);
    unlockExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_explain, "field 'cashExplain' and method 'onClick'");
    target.cashExplain = Utils.castView(view, R.id.cash_explain, "field 'cashExplain'", TextView.class);
    cashExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.unlockGoldNumber = Utils.findRequiredViewAsType(source, R.id.unlock_gold_number, "field 'unlockGoldNumber'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.canGetMoney = Utils.findRequiredViewAsType(source, R.id.can_get_money, "field 'canGetMoney'", TextView.class);
    target.unlockingNumber = Utils.findRequiredViewAsType(source, R.id.unlocking_number, "field 'unlockingNumber'", TextView.class);
    target.unlockingRightImag = Utils.findRequiredViewAsType(source, R.id.unlocking_right_imag, "field 'unlockingRightImag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unlocking, "field 'unlocking' and method 'onClick'");
    target.unlocking = Utils.castView(view, R.id.unlocking, "field 'unlocking'", LinearLayout.class);
    unlockingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_detail, "field 'moneyDetail' and method 'onClick'");
    target.moneyDetail = Utils.castView(view, R.id.money_detail, "field 'moneyDetail'", ImageView.class);
    moneyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_gold_number_ll, "field 'unlockGoldNumberLl' and method 'onClick'");
    target.unlockGoldNumberLl = Utils.castView(view, R.id.unlock_gold_number_ll, "field 'unlockGoldNumberLl'", LinearLayout.class);
    unlockGoldNumberLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_ll, "field 'rateLl' and method 'onClick'");
    target.rateLl = Utils.castView(view, R.id.rate_ll, "field 'rateLl'", LinearLayout.class);
    rateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.unlockingListtt = Utils.findRequiredViewAsType(source, R.id.unlocking_listtt, "field 'unlockingListtt'", RecyclerView.class);
    target.dsas = Utils.findRequiredViewAsType(source, R.id.dsas, "field 'dsas'", RelativeLayout.class);
    target.welfareTips = Utils.findRequiredViewAsType(source, R.id.welfare_tips, "field 'welfareTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the nulling below can still
    // reach the fragment.
    TreasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, in the same order they were bound.
    target.goldNumber = null;
    target.t1 = null;
    target.r1 = null;
    target.cashMoney = null;
    target.l2 = null;
    target.getExplain = null;
    target.currencyExplain = null;
    target.unlockExplain = null;
    target.cashExplain = null;
    target.unlockGoldNumber = null;
    target.rate = null;
    target.canGetMoney = null;
    target.unlockingNumber = null;
    target.unlockingRightImag = null;
    target.unlocking = null;
    target.moneyDetail = null;
    target.unlockGoldNumberLl = null;
    target.rateLl = null;
    target.unlockingListtt = null;
    target.dsas = null;
    target.welfareTips = null;

    // Removing each listener drops the reference to the fragment that it captured, and the kept
    // view field is then cleared as well.
    goldNumberView.setOnClickListener(null);
    goldNumberView = null;
    cashMoneyView.setOnClickListener(null);
    cashMoneyView = null;
    getExplainView.setOnClickListener(null);
    getExplainView = null;
    currencyExplainView.setOnClickListener(null);
    currencyExplainView = null;
    unlockExplainView.setOnClickListener(null);
    unlockExplainView = null;
    cashExplainView.setOnClickListener(null);
    cashExplainView = null;
    unlockingView.setOnClickListener(null);
    unlockingView = null;
    moneyDetailView.setOnClickListener(null);
    moneyDetailView = null;
    unlockGoldNumberLlView.setOnClickListener(null);
    unlockGoldNumberLlView = null;
    rateLlView.setOnClickListener(null);
    rateLlView = null;
  }
}
