/*
 * Connects DigTreasureFragment's view fields to the views in its layout and sends taps on three of
 * them to the fragment's onClick. The constructor looks up each id in the source view, casts it to
 * the field's type and stores it on the target; the three clickable views are also kept here so
 * unbind can detach their listeners. unbind is meant to run once, after which the fragment's
 * fields are null and a second call throws.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;
import ahd.com.yqb.view.StrokeTextView;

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
public class DigTreasureFragment_ViewBinding implements Unbinder {
  private DigTreasureFragment target;

  // Kept only so unbind can remove the click listeners; the target's own fields are cleared
  // separately.
  private View treasureBoxView;
  private View treasureBoxReView;
  private View digOnceView;

  @UiThread
  public DigTreasureFragment_ViewBinding(final DigTreasureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.treasure_box, "field 'treasureBox' and method 'onClick'");
    target.treasureBox = Utils.castView(view, R.id.treasure_box, "field 'treasureBox'", ImageView.class);
    treasureBoxView = view;
    // The debouncing listener ignores clicks that arrive before the current main-thread pass
    // finishes, so a double tap reaches onClick once; onClick receives the tapped view, so it can
    // tell the three clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for fields that need no
    // listener.
    target.treasureBoxCountDown = Utils.findRequiredViewAsType(source, R.id.treasure_box_count_down, "field 'treasureBoxCountDown'", TextView.class);
    target.prop = Utils.findRequiredViewAsType(source, R.id.prop, "field 'prop'", RelativeLayout.class);
    target.boxNumber = Utils.findRequiredViewAsType(source, R.id.box_number, "field 'boxNumber'", StrokeTextView.class);
    view = Utils.findRequiredView(source, R.id.treasure_box_re, "field 'treasureBoxRe' and method 'onClick'");
    target.treasureBoxRe = Utils.castView(view, R.id.treasure_box_re, "field 'treasureBoxRe'", RelativeLayout.class);
    treasureBoxReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goldCount = Utils.findRequiredViewAsType(source, R.id.gold_count, "field 'goldCount'", TextView.class);
    target.digCountDown = Utils.findRequiredViewAsType(source, R.id.dig_count_down, "field 'digCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dig_once, "field 'digOnce' and method 'onClick'");
    target.digOnce = Utils.castView(view, R.id.dig_once, "field 'digOnce'", RelativeLayout.class);
    digOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.digGif = Utils.findRequiredViewAsType(source, R.id.dig_gif, "field 'digGif'", ImageView.class);
    target.hammerType = Utils.findRequiredViewAsType(source, R.id.hammer_type, "field 'hammerType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigTreasureFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails at once instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treasureBox = null;
    target.treasureBoxCountDown = null;
    target.prop = null;
    target.boxNumber = null;
    target.treasureBoxRe = null;
    target.goldCount = null;
    target.digCountDown = null;
    target.digOnce = null;
    target.digGif = null;
    target.hammerType = null;

    // The anonymous listeners capture the fragment, so removing them means the views no longer
    // point back to it.
    treasureBoxView.setOnClickListener(null);
    treasureBoxView = null;
    treasureBoxReView.setOnClickListener(null);
    treasureBoxReView = null;
    digOnceView.setOnClickListener(null);
    digOnceView = null;
  }
}
