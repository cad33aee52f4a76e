/*
 * Binds the views of a PassFragment's layout to that fragment's fields, sends clicks on eight of
 * them to its single onClick(View), and undoes both steps on unbind. The constructor looks up each
 * id under the source view, checks the view's class and stores it on the target. For each
 * clickable view it also keeps the plain View in a private field so that unbind can detach the
 * listener later. unbind may run only once per binding: the first call clears target, and a second
 * call throws. Between the two calls the fragment's fields are non-null and every listener holds
 * the fragment.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public class PassFragment_ViewBinding implements Unbinder {
  // Non-null from construction until the first unbind, which also uses it as the already-cleared
  // flag.
  private PassFragment target;

  // Plain references to the eight clickable views, kept only so unbind can remove their listeners;
  // each is the same object that castView stores on the matching target field.
  private View viewRulesView;
  private View getAnswerCountsView;
  private View startAnswerView;
  private View answerTrainView;
  private View answerPassRuleView;
  private View goldBoxDoView;
  private View silverBoxDoView;
  private View copperBoxDoView;

  // Runs on the main thread with a root whose hierarchy holds every id below. A missing id, or a
  // view of the wrong class, makes the Utils call throw with the field name in its message. A
  // layout change that drops one of these ids therefore fails at bind time rather than at first
  // use.
  @UiThread
  public PassFragment_ViewBinding(final PassFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps: findRequiredView returns the plain View, then castView
    // checks that it is an ImageView before assigning the field.
    view = Utils.findRequiredView(source, R.id.view_rules, "field 'viewRules' and method 'onClick'");
    target.viewRules = Utils.castView(view, R.id.view_rules, "field 'viewRules'", ImageView.class);
    viewRulesView = view;
    // The debouncing listener drops a click that follows another too closely. All eight listeners
    // call the same target.onClick, so that method must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.answerOnlyLeft = Utils.findRequiredViewAsType(source, R.id.answer_only_left, "field 'answerOnlyLeft'", TextView.class);
    target.reliveOnlyLeft = Utils.findRequiredViewAsType(source, R.id.relive_only_left, "field 'reliveOnlyLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_answer_counts, "field 'getAnswerCounts' and method 'onClick'");
    target.getAnswerCounts = Utils.castView(view, R.id.get_answer_counts, "field 'getAnswerCounts'", TextView.class);
    getAnswerCountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerCounts = Utils.findRequiredViewAsType(source, R.id.answer_counts, "field 'answerCounts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_answer, "field 'startAnswer' and method 'onClick'");
    target.startAnswer = Utils.castView(view, R.id.start_answer, "field 'startAnswer'", ImageView.class);
    startAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerBoxLl = Utils.findRequiredViewAsType(source, R.id.answer_box_ll, "field 'answerBoxLl'", LinearLayout.class);
    // These three are bound as plain View, so any widget class with these ids is accepted.
    target.answerSpace = Utils.findRequiredView(source, R.id.answer_space, "field 'answerSpace'");
    target.answerLl = Utils.findRequiredView(source, R.id.answer_ll, "field 'answerLl'");
    target.answerSpace1 = Utils.findRequiredView(source, R.id.answer_space_1, "field 'answerSpace1'");
    view = Utils.findRequiredView(source, R.id.answer_train, "field 'answerTrain' and method 'onClick'");
    target.answerTrain = Utils.castView(view, R.id.answer_train, "field 'answerTrain'", ImageView.class);
    answerTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_pass_rule, "field 'answerPassRule' and method 'onClick'");
    target.answerPassRule = Utils.castView(view, R.id.answer_pass_rule, "field 'answerPassRule'", ImageView.class);
    answerPassRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the layout id: mExpressContainer is filled from
    // banner_container.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mExpressContainer'", FrameLayout.class);
    target.gold_box_amount = Utils.findRequiredViewAsType(source, R.id.gold_box_amount, "field 'gold_box_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gold_box_do, "field 'gold_box_do' and method 'onClick'");
    target.gold_box_do = Utils.castView(view, R.id.gold_box_do, "field 'gold_box_do'", TextView.class);
    goldBoxDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.silver_box_amout = Utils.findRequiredViewAsType(source, R.id.silver_box_amout, "field 'silver_box_amout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.silver_box_do, "field 'silver_box_do' and method 'onClick'");
    target.silver_box_do = Utils.castView(view, R.id.silver_box_do, "field 'silver_box_do'", TextView.class);
    silverBoxDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.copper_box_amount = Utils.findRequiredViewAsType(source, R.id.copper_box_amount, "field 'copper_box_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copper_box_do, "field 'copper_box_do' and method 'onClick'");
    target.copper_box_do = Utils.castView(view, R.id.copper_box_do, "field 'copper_box_do'", TextView.class);
    copperBoxDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  // Nulls the fragment's view fields first and then detaches the listeners. Afterwards the
  // fragment holds no view from this binding, and no listener still reaches the fragment.
  @Override
  @CallSuper
  public void unbind() {
    PassFragment target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRules = null;
    target.answerOnlyLeft = null;
    target.reliveOnlyLeft = null;
    target.getAnswerCounts = null;
    target.answerCounts = null;
    target.startAnswer = null;
    target.answerBoxLl = null;
    target.answerSpace = null;
    target.answerLl = null;
    target.answerSpace1 = null;
    target.answerTrain = null;
    target.answerPassRule = null;
    target.mExpressContainer = null;
    target.gold_box_amount = null;
    target.gold_box_do = null;
    target.silver_box_amout = null;
    target.silver_box_do = null;
    target.copper_box_amount = null;
    target.copper_box_do = null;

    // Clearing each listener lets the view drop the anonymous object that captured target; the
    // field is then cleared as well.
    viewRulesView.setOnClickListener(null);
    viewRulesView = null;
    getAnswerCountsView.setOnClickListener(null);
    getAnswerCountsView = null;
    startAnswerView.setOnClickListener(null);
    startAnswerView = null;
    answerTrainView.setOnClickListener(null);
    answerTrainView = null;
    answerPassRuleView.setOnClickListener(null);
    answerPassRuleView = null;
    goldBoxDoView.setOnClickListener(null);
    goldBoxDoView = null;
    silverBoxDoView.setOnClickListener(null);
    silverBoxDoView = null;
    copperBoxDoView.setOnClickListener(null);
    copperBoxDoView = null;
  }
}
