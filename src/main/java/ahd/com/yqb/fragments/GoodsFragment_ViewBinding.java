/*
 * Connects GoodsFragment's view fields to its layout: three unused counts, three merge buttons,
 * ten fragment slots for each of the copper, silver and gold tiers, and two image views. The
 * constructor finds each id in the source view, casts it to the field's type and stores it on the
 * fragment; the three merge buttons also get click listeners that call the fragment's onClick, and
 * those button views are kept here. unbind reverses this work in the same order, nulling the
 * fragment's fields, then removing the listeners and dropping the kept views. It runs once per
 * binding; a second call throws.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its once-only guard.
   */
  private GoodsFragment target;
  /**
   * The three merge buttons, kept so unbind can detach their click listeners without looking them
   * up again.
   */
  private View copperComplexView;
  private View silverComplexView;
  private View goldComplexView;

  /**
   * Views are touched here, so the binding must be built on the main thread.
   */
  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because those need both the raw View for the listener and
    // the cast field on the fragment.
    View view;
    target.copperUnuse = Utils.findRequiredViewAsType(source, R.id.copper_unuse, "field 'copperUnuse'", TextView.class);
    target.silverUnuse = Utils.findRequiredViewAsType(source, R.id.silver_unuse, "field 'silverUnuse'", TextView.class);
    // The gold count uses the name goleUnuse and the id gole_unuse exactly as declared in the
    // fragment and layout; renaming only one side breaks this lookup.
    target.goleUnuse = Utils.findRequiredViewAsType(source, R.id.gole_unuse, "field 'goleUnuse'", TextView.class);
    // findRequiredView fails when the id is absent, and the description string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.copper_complex, "field 'copperComplex' and method 'onClick'");
    // castView checks the view is a TextView and reports the field name when it is not.
    target.copperComplex = Utils.castView(view, R.id.copper_complex, "field 'copperComplex'", TextView.class);
    copperComplexView = view;
    // All three merge buttons call the same onClick with the tapped view, so the fragment can tell
    // them apart by its id; the debouncing listener drops repeat taps that arrive before the
    // current main-thread pass ends, so one double tap merges once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.silver_complex, "field 'silverComplex' and method 'onClick'");
    target.silverComplex = Utils.castView(view, R.id.silver_complex, "field 'silverComplex'", TextView.class);
    silverComplexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_complex, "field 'goldComplex' and method 'onClick'");
    target.goldComplex = Utils.castView(view, R.id.gold_complex, "field 'goldComplex'", TextView.class);
    goldComplexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ten slots per tier, bound by id from copper_debris_1 to copper_debris_10; an eleventh slot
    // needs a field on the fragment, a lookup here and a matching null in unbind.
    target.copperDebris1 = Utils.findRequiredViewAsType(source, R.id.copper_debris_1, "field 'copperDebris1'", TextView.class);
    target.copperDebris2 = Utils.findRequiredViewAsType(source, R.id.copper_debris_2, "field 'copperDebris2'", TextView.class);
    target.copperDebris3 = Utils.findRequiredViewAsType(source, R.id.copper_debris_3, "field 'copperDebris3'", TextView.class);
    target.copperDebris4 = Utils.findRequiredViewAsType(source, R.id.copper_debris_4, "field 'copperDebris4'", TextView.class);
    target.copperDebris5 = Utils.findRequiredViewAsType(source, R.id.copper_debris_5, "field 'copperDebris5'", TextView.class);
    target.copperDebris6 = Utils.findRequiredViewAsType(source, R.id.copper_debris_6, "field 'copperDebris6'", TextView.class);
    target.copperDebris7 = Utils.findRequiredViewAsType(source, R.id.copper_debris_7, "field 'copperDebris7'", TextView.class);
    target.copperDebris8 = Utils.findRequiredViewAsType(source, R.id.copper_debris_8, "field 'copperDebris8'", TextView.class);
    target.copperDebris9 = Utils.findRequiredViewAsType(source, R.id.copper_debris_9, "field 'copperDebris9'", TextView.class);
    target.copperDebris10 = Utils.findRequiredViewAsType(source, R.id.copper_debris_10, "field 'copperDebris10'", TextView.class);
    // Silver slots use the same numbering and view type as copper.
    target.silverDebris1 = Utils.findRequiredViewAsType(source, R.id.silver_debris_1, "field 'silverDebris1'", TextView.class);
    target.silverDebris2 = Utils.findRequiredViewAsType(source, R.id.silver_debris_2, "field 'silverDebris2'", TextView.class);
    target.silverDebris3 = Utils.findRequiredViewAsType(source, R.id.silver_debris_3, "field 'silverDebris3'", TextView.class);
    target.silverDebris4 = Utils.findRequiredViewAsType(source, R.id.silver_debris_4, "field 'silverDebris4'", TextView.class);
    target.silverDebris5 = Utils.findRequiredViewAsType(source, R.id.silver_debris_5, "field 'silverDebris5'", TextView.class);
    target.silverDebris6 = Utils.findRequiredViewAsType(source, R.id.silver_debris_6, "field 'silverDebris6'", TextView.class);
    target.silverDebris7 = Utils.findRequiredViewAsType(source, R.id.silver_debris_7, "field 'silverDebris7'", TextView.class);
    target.silverDebris8 = Utils.findRequiredViewAsType(source, R.id.silver_debris_8, "field 'silverDebris8'", TextView.class);
    target.silverDebris9 = Utils.findRequiredViewAsType(source, R.id.silver_debris_9, "field 'silverDebris9'", TextView.class);
    target.silverDebris10 = Utils.findRequiredViewAsType(source, R.id.silver_debris_10, "field 'silverDebris10'", TextView.class);
    // Gold slots use the same numbering and view type again.
    target.goldDebris1 = Utils.findRequiredViewAsType(source, R.id.gold_debris_1, "field 'goldDebris1'", TextView.class);
    target.goldDebris2 = Utils.findRequiredViewAsType(source, R.id.gold_debris_2, "field 'goldDebris2'", TextView.class);
    target.goldDebris3 = Utils.findRequiredViewAsType(source, R.id.gold_debris_3, "field 'goldDebris3'", TextView.class);
    target.goldDebris4 = Utils.findRequiredViewAsType(source, R.id.gold_debris_4, "field 'goldDebris4'", TextView.class);
    target.goldDebris5 = Utils.findRequiredViewAsType(source, R.id.gold_debris_5, "field 'goldDebris5'", TextView.class);
    target.goldDebris6 = Utils.findRequiredViewAsType(source, R.id.gold_debris_6, "field 'goldDebris6'", TextView.class);
    target.goldDebris7 = Utils.findRequiredViewAsType(source, R.id.gold_debris_7, "field 'goldDebris7'", TextView.class);
    target.goldDebris8 = Utils.findRequiredViewAsType(source, R.id.gold_debris_8, "field 'goldDebris8'", TextView.class);
    target.goldDebris9 = Utils.findRequiredViewAsType(source, R.id.gold_debris_9, "field 'goldDebris9'", TextView.class);
    target.goldDebris10 = Utils.findRequiredViewAsType(source, R.id.gold_debris_10, "field 'goldDebris10'", TextView.class);
    // Both are bound as ImageView; the class passed here must match the field's declared type or
    // castView fails.
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", ImageView.class);
    target.myGoodsName = Utils.findRequiredViewAsType(source, R.id.my_goods_name, "field 'myGoodsName'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is cleared before the fragment's views are.
    GoodsFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that any later call hits the guard above.
    this.target = null;

    // Nulling each field lets the fragment outlive its views without keeping them alive; each
    // field set in the constructor needs a line here.
    target.copperUnuse = null;
    target.silverUnuse = null;
    target.goleUnuse = null;
    target.copperComplex = null;
    target.silverComplex = null;
    target.goldComplex = null;
    target.copperDebris1 = null;
    target.copperDebris2 = null;
    target.copperDebris3 = null;
    target.copperDebris4 = null;
    target.copperDebris5 = null;
    target.copperDebris6 = null;
    target.copperDebris7 = null;
    target.copperDebris8 = null;
    target.copperDebris9 = null;
    target.copperDebris10 = null;
    target.silverDebris1 = null;
    target.silverDebris2 = null;
    target.silverDebris3 = null;
    target.silverDebris4 = null;
    target.silverDebris5 = null;
    target.silverDebris6 = null;
    target.silverDebris7 = null;
    target.silverDebris8 = null;
    target.silverDebris9 = null;
    target.silverDebris10 = null;
    target.goldDebris1 = null;
    target.goldDebris2 = null;
    target.goldDebris3 = null;
    target.goldDebris4 = null;
    target.goldDebris5 = null;
    target.goldDebris6 = null;
    target.goldDebris7 = null;
    target.goldDebris8 = null;
    target.goldDebris9 = null;
    target.goldDebris10 = null;
    target.goodsName = null;
    target.myGoodsName = null;

    // The listeners hold the fragment through the captured target, so removing them breaks the
    // link from each view back to the fragment.
    copperComplexView.setOnClickListener(null);
    copperComplexView = null;
    silverComplexView.setOnClickListener(null);
    silverComplexView = null;
    goldComplexView.setOnClickListener(null);
    goldComplexView = null;
  }
}
