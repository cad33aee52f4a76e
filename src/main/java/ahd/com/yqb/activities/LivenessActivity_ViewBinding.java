/*
 * Wires LivenessActivity's view fields and click handling to a view tree. The constructor looks up
 * each id in the given source, casts the view to the field's type and assigns it to the activity.
 * The seven clickable views also get a debouncing listener that forwards to target.onClick, which
 * then switches on the view id. Those seven views are kept in fields so that unbind can remove
 * their listeners, and unbind also nulls all 25 activity fields. An instance is bound once and can
 * be unbound once.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LivenessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private LivenessActivity target;

  /**
   * Clickable views are held here so that unbind can detach their listeners without looking them
   * up again.
   */
  private View sweepBackView;

  private View copperPrizeView;

  private View joinGoldView;

  private View joinCopperView;

  private View joinSilverView;

  private View silverPrizeView;

  private View goldPrizeView;

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivenessActivity_ViewBinding(final LivenessActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast for the field, stored for unbind
    // and then given its listener.
    View view;
    target.livenessCopperCard = Utils.findRequiredViewAsType(source, R.id.liveness_copper_card, "field 'livenessCopperCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'liveness_sweep_back' and method 'onClick'");
    target.liveness_sweep_back = Utils.castView(view, R.id.liveness_sweep_back, "field 'liveness_sweep_back'", ImageView.class);
    sweepBackView = view;
    // The listener captures the final target, so this view keeps the activity reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on; LivenessActivity.onClick decides what to do from its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveness_copper_prize, "field 'livenessCopperPrize' and method 'onClick'");
    target.livenessCopperPrize = Utils.castView(view, R.id.liveness_copper_prize, "field 'livenessCopperPrize'", TextView.class);
    copperPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handling need only a typed lookup.
    target.copperHour = Utils.findRequiredViewAsType(source, R.id.copper_hour, "field 'copperHour'", TextView.class);
    target.copperLucky = Utils.findRequiredViewAsType(source, R.id.copper_lucky, "field 'copperLucky'", TextView.class);
    target.livenessAmountCopper = Utils.findRequiredViewAsType(source, R.id.liveness_amount_copper, "field 'livenessAmountCopper'", TextView.class);
    target.livenessAmountCopperToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_copper_today, "field 'livenessAmountCopperToday'", TextView.class);
    target.livenessNoCopper = Utils.findRequiredViewAsType(source, R.id.liveness_no_copper, "field 'livenessNoCopper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_copper, "field 'livenessJoinCopper' and method 'onClick'");
    target.livenessJoinCopper = Utils.castView(view, R.id.liveness_join_copper, "field 'livenessJoinCopper'", TextView.class);
    joinCopperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.livenessSilverCard = Utils.findRequiredViewAsType(source, R.id.liveness_silver_card, "field 'livenessSilverCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveness_silver_prize, "field 'livenessSilverPrize' and method 'onClick'");
    target.livenessSilverPrize = Utils.castView(view, R.id.liveness_silver_prize, "field 'livenessSilverPrize'", TextView.class);
    silverPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.silverHour = Utils.findRequiredViewAsType(source, R.id.silver_hour, "field 'silverHour'", TextView.class);
    target.silverLucky = Utils.findRequiredViewAsType(source, R.id.silver_lucky, "field 'silverLucky'", TextView.class);
    target.livenessAmountSilver = Utils.findRequiredViewAsType(source, R.id.liveness_amount_silver, "field 'livenessAmountSilver'", TextView.class);
    target.livenessAmountSilverToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_silver_today, "field 'livenessAmountSilverToday'", TextView.class);
    target.livenessNoSilver = Utils.findRequiredViewAsType(source, R.id.liveness_no_silver, "field 'livenessNoSilver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_silver, "field 'livenessJoinSilver' and method 'onClick'");
    target.livenessJoinSilver = Utils.castView(view, R.id.liveness_join_silver, "field 'livenessJoinSilver'", TextView.class);
    joinSilverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.livenessGoldCard = Utils.findRequiredViewAsType(source, R.id.liveness_gold_card, "field 'livenessGoldCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveness_gold_prize, "field 'livenessGoldPrize' and method 'onClick'");
    target.livenessGoldPrize = Utils.castView(view, R.id.liveness_gold_prize, "field 'livenessGoldPrize'", TextView.class);
    goldPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.goldHour = Utils.findRequiredViewAsType(source, R.id.gold_hour, "field 'goldHour'", TextView.class);
    target.goldLucky = Utils.findRequiredViewAsType(source, R.id.gold_lucky, "field 'goldLucky'", TextView.class);
    target.livenessAmountGold = Utils.findRequiredViewAsType(source, R.id.liveness_amount_gold, "field 'livenessAmountGold'", TextView.class);
    target.livenessAmountGoldToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_gold_today, "field 'livenessAmountGoldToday'", TextView.class);
    target.livenessNoGold = Utils.findRequiredViewAsType(source, R.id.liveness_no_gold, "field 'livenessNoGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_gold, "field 'livenessJoinGold' and method 'onClick'");
    target.livenessJoinGold = Utils.castView(view, R.id.liveness_join_gold, "field 'livenessJoinGold'", TextView.class);
    joinGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivenessActivity target = this.target;
    // A second unbind fails here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the instance counts as unbound from this point on.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer holds its views after
    // unbinding.
    target.livenessCopperCard = null;
    target.liveness_sweep_back = null;
    target.livenessCopperPrize = null;
    target.copperHour = null;
    target.copperLucky = null;
    target.livenessAmountCopper = null;
    target.livenessAmountCopperToday = null;
    target.livenessNoCopper = null;
    target.livenessJoinCopper = null;
    target.livenessSilverCard = null;
    target.livenessSilverPrize = null;
    target.silverHour = null;
    target.silverLucky = null;
    target.livenessAmountSilver = null;
    target.livenessAmountSilverToday = null;
    target.livenessNoSilver = null;
    target.livenessJoinSilver = null;
    target.livenessGoldCard = null;
    target.livenessGoldPrize = null;
    target.goldHour = null;
    target.goldLucky = null;
    target.livenessAmountGold = null;
    target.livenessAmountGoldToday = null;
    target.livenessNoGold = null;
    target.livenessJoinGold = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    sweepBackView.setOnClickListener(null);
    sweepBackView = null;
    copperPrizeView.setOnClickListener(null);
    copperPrizeView = null;
    joinCopperView.setOnClickListener(null);
    joinCopperView = null;
    silverPrizeView.setOnClickListener(null);
    silverPrizeView = null;
    joinSilverView.setOnClickListener(null);
    joinSilverView = null;
    goldPrizeView.setOnClickListener(null);
    goldPrizeView = null;
    joinGoldView.setOnClickListener(null);
    joinGoldView = null;
  }
}
