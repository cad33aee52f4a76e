/*
 * Binds the answer screen's views to fields of AnswerActivity and sends the taps on its clickable
 * views to the activity's single onClick; unbind undoes all of it. The two-argument constructor
 * does every lookup from one root view. The one-argument form uses the window's decor view, so it
 * can only run after the layout is set. Six views get listeners: the rule text, the back text and
 * the four option rows A to D. Each of these six is also kept in a private field so unbind can
 * remove its listener. Bind once and unbind once, because a second unbind throws.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private AnswerActivity target;

  /**
   * These six hold the views that got click listeners, so unbind can still reach them after it has
   * nulled the activity's fields.
   */
  private View answerRuleView;
  private View answerLeftGateCopyView;
  private View answerALView;
  private View answerBLView;
  private View answerCLView;
  private View answerDLView;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // The decor view is the window's root, so every id below must already be in the content set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted field and method in its
    // message, when the id is not under source. A layout without answer_rule therefore fails here
    // at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.answer_rule, "field 'answerRule' and method 'onClick'");
    // castView checks that the found view is a TextView and throws with the same description if it
    // is not.
    target.answerRule = Utils.castView(view, R.id.answer_rule, "field 'answerRule'", TextView.class);
    answerRuleView = view;
    // DebouncingOnClickListener drops further clicks until the first one's posted callback has
    // run, so a fast double tap reaches onClick once. Every bound click view calls the same
    // target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // answerLeftGate is only looked up and gets no listener; taps go to answerLeftGateCopy
    // instead.
    target.answerLeftGate = Utils.findRequiredViewAsType(source, R.id.answer_left_gate, "field 'answerLeftGate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy' and method 'onClick'");
    target.answerLeftGateCopy = Utils.castView(view, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy'", TextView.class);
    answerLeftGateCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the D row, plain fields are assigned with findRequiredViewAsType, which finds
    // and casts in one call and throws on a missing id or wrong type.
    target.answerOk = Utils.findRequiredViewAsType(source, R.id.answer_ok, "field 'answerOk'", TextView.class);
    target.answerCountDown = Utils.findRequiredViewAsType(source, R.id.answer_count_down, "field 'answerCountDown'", TextView.class);
    target.titleAnswer = Utils.findRequiredViewAsType(source, R.id.title_answer, "field 'titleAnswer'", RelativeLayout.class);
    target.questionOrder = Utils.findRequiredViewAsType(source, R.id.question_order, "field 'questionOrder'", TextView.class);
    target.answerExplain = Utils.findRequiredViewAsType(source, R.id.answer_explain, "field 'answerExplain'", TextView.class);
    target.reviveCount = Utils.findRequiredViewAsType(source, R.id.revive_count, "field 'reviveCount'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answer_a, "field 'answerA'", TextView.class);
    target.answerAError = Utils.findRequiredViewAsType(source, R.id.answer_a_error, "field 'answerAError'", ImageView.class);
    // The four option rows follow one pattern: the RelativeLayout row takes the click, while its
    // text, error image and ok image are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.answer_a_l, "field 'answerAL' and method 'onClick'");
    target.answerAL = Utils.castView(view, R.id.answer_a_l, "field 'answerAL'", RelativeLayout.class);
    answerALView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerAOk = Utils.findRequiredViewAsType(source, R.id.answer_a_ok, "field 'answerAOk'", ImageView.class);
    target.answerB = Utils.findRequiredViewAsType(source, R.id.answer_b, "field 'answerB'", TextView.class);
    target.answerBError = Utils.findRequiredViewAsType(source, R.id.answer_b_error, "field 'answerBError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_b_l, "field 'answerBL' and method 'onClick'");
    target.answerBL = Utils.castView(view, R.id.answer_b_l, "field 'answerBL'", RelativeLayout.class);
    answerBLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerBOk = Utils.findRequiredViewAsType(source, R.id.answer_b_ok, "field 'answerBOk'", ImageView.class);
    target.answerC = Utils.findRequiredViewAsType(source, R.id.answer_c, "field 'answerC'", TextView.class);
    target.answerCError = Utils.findRequiredViewAsType(source, R.id.answer_c_error, "field 'answerCError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_c_l, "field 'answerCL' and method 'onClick'");
    target.answerCL = Utils.castView(view, R.id.answer_c_l, "field 'answerCL'", RelativeLayout.class);
    answerCLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerCOk = Utils.findRequiredViewAsType(source, R.id.answer_c_ok, "field 'answerCOk'", ImageView.class);
    target.answerD = Utils.findRequiredViewAsType(source, R.id.answer_d, "field 'answerD'", TextView.class);
    target.answerDError = Utils.findRequiredViewAsType(source, R.id.answer_d_error, "field 'answerDError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_d_l, "field 'answerDL' and method 'onClick'");
    target.answerDL = Utils.castView(view, R.id.answer_d_l, "field 'answerDL'", RelativeLayout.class);
    answerDLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerDOk = Utils.findRequiredViewAsType(source, R.id.answer_d_ok, "field 'answerDOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // The target is read and nulled before anything else, so a second call finds null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerRule = null;
    target.answerLeftGate = null;
    target.answerLeftGateCopy = null;
    target.answerOk = null;
    target.answerCountDown = null;
    target.titleAnswer = null;
    target.questionOrder = null;
    target.answerExplain = null;
    target.reviveCount = null;
    target.questionContent = null;
    target.answerA = null;
    target.answerAError = null;
    target.answerAL = null;
    target.answerAOk = null;
    target.answerB = null;
    target.answerBError = null;
    target.answerBL = null;
    target.answerBOk = null;
    target.answerC = null;
    target.answerCError = null;
    target.answerCL = null;
    target.answerCOk = null;
    target.answerD = null;
    target.answerDError = null;
    target.answerDL = null;
    target.answerDOk = null;

    // Listener removal uses this object's own view fields, which are still set even though the
    // activity's fields were just nulled.
    answerRuleView.setOnClickListener(null);
    answerRuleView = null;
    answerLeftGateCopyView.setOnClickListener(null);
    answerLeftGateCopyView = null;
    answerALView.setOnClickListener(null);
    answerALView = null;
    answerBLView.setOnClickListener(null);
    answerBLView = null;
    answerCLView.setOnClickListener(null);
    answerCLView = null;
    answerDLView.setOnClickListener(null);
    answerDLView = null;
  }
}
