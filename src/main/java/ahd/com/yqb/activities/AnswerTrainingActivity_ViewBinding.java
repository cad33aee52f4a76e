/*
 * Binds the training screen's views onto AnswerTrainingActivity: the four option rows, the
 * question number and text, the option texts, an ok mark and an error mark per option, the
 * question background, the next button and the title parts. Six views send their clicks to the
 * activity's single onClick: rows A to D, answer_next and the back text answer_left_gate_copy.
 * Lookups start from the root passed in, or from the decor view. unbind nulls each field and
 * removes the six listeners, and it may run only once.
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

public class AnswerTrainingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a second unbind sees null and throws.
   */
  private AnswerTrainingActivity target;

  /**
   * The six click views are kept here so unbind can detach their listeners without going through
   * the activity's fields it has just cleared.
   */
  private View answerALView;
  private View answerBLView;
  private View answerCLView;
  private View answerDLView;
  private View answerNextView;
  private View answerLeftGateCopyView;

  @UiThread
  public AnswerTrainingActivity_ViewBinding(AnswerTrainingActivity target) {
    // Uses the window's root, so setContentView must already have run on the target.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerTrainingActivity_ViewBinding(final AnswerTrainingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException when answer_a_l is missing from the layout, and
    // castView throws when the view is not a RelativeLayout. A layout change therefore shows up at
    // bind time.
    view = Utils.findRequiredView(source, R.id.answer_a_l, "field 'answerAL' and method 'onClick'");
    target.answerAL = Utils.castView(view, R.id.answer_a_l, "field 'answerAL'", RelativeLayout.class);
    answerALView = view;
    // The debouncing listener lets one click through and ignores the rest until that click's
    // posted callback has run. It then hands the view to target.onClick, which tells the six views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_b_l, "field 'answerBL' and method 'onClick'");
    target.answerBL = Utils.castView(view, R.id.answer_b_l, "field 'answerBL'", RelativeLayout.class);
    answerBLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_c_l, "field 'answerCL' and method 'onClick'");
    target.answerCL = Utils.castView(view, R.id.answer_c_l, "field 'answerCL'", RelativeLayout.class);
    answerCLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_d_l, "field 'answerDL' and method 'onClick'");
    target.answerDL = Utils.castView(view, R.id.answer_d_l, "field 'answerDL'", RelativeLayout.class);
    answerDLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are fetched and cast in one call; they get no listeners, so taps on the
    // texts inside a row fall to the row only through normal view dispatch.
    target.questionOrder = Utils.findRequiredViewAsType(source, R.id.question_order, "field 'questionOrder'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answer_a, "field 'answerA'", TextView.class);
    target.answerB = Utils.findRequiredViewAsType(source, R.id.answer_b, "field 'answerB'", TextView.class);
    target.answerC = Utils.findRequiredViewAsType(source, R.id.answer_c, "field 'answerC'", TextView.class);
    target.answerD = Utils.findRequiredViewAsType(source, R.id.answer_d, "field 'answerD'", TextView.class);
    // questionBg is a RelativeLayout field, with no click wiring here.
    target.questionBg = Utils.findRequiredViewAsType(source, R.id.question_bg, "field 'questionBg'", RelativeLayout.class);
    // answer_next uses the same single onClick as the option rows.
    view = Utils.findRequiredView(source, R.id.answer_next, "field 'answerNext' and method 'onClick'");
    target.answerNext = Utils.castView(view, R.id.answer_next, "field 'answerNext'", TextView.class);
    answerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerAOk = Utils.findRequiredViewAsType(source, R.id.answer_a_ok, "field 'answerAOk'", ImageView.class);
    target.answerBOk = Utils.findRequiredViewAsType(source, R.id.answer_b_ok, "field 'answerBOk'", ImageView.class);
    target.answerCOk = Utils.findRequiredViewAsType(source, R.id.answer_c_ok, "field 'answerCOk'", ImageView.class);
    target.answerDOk = Utils.findRequiredViewAsType(source, R.id.answer_d_ok, "field 'answerDOk'", ImageView.class);
    target.answerAError = Utils.findRequiredViewAsType(source, R.id.answer_a_error, "field 'answerAError'", ImageView.class);
    target.answerBError = Utils.findRequiredViewAsType(source, R.id.answer_b_error, "field 'answerBError'", ImageView.class);
    target.answerCError = Utils.findRequiredViewAsType(source, R.id.answer_c_error, "field 'answerCError'", ImageView.class);
    target.answerDError = Utils.findRequiredViewAsType(source, R.id.answer_d_error, "field 'answerDError'", ImageView.class);
    target.titleAnswer = Utils.findRequiredViewAsType(source, R.id.title_answer, "field 'titleAnswer'", RelativeLayout.class);
    // The back text is clickable, while the answer_left_gate image bound just after it is not.
    view = Utils.findRequiredView(source, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy' and method 'onClick'");
    target.answerLeftGateCopy = Utils.castView(view, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy'", TextView.class);
    answerLeftGateCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerLeftGate = Utils.findRequiredViewAsType(source, R.id.answer_left_gate, "field 'answerLeftGate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerTrainingActivity target = this.target;
    // Throws IllegalStateException when bindings were already cleared, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerAL = null;
    target.answerBL = null;
    target.answerCL = null;
    target.answerDL = null;
    target.questionOrder = null;
    target.questionContent = null;
    target.answerA = null;
    target.answerB = null;
    target.answerC = null;
    target.answerD = null;
    target.questionBg = null;
    target.answerNext = null;
    target.answerAOk = null;
    target.answerBOk = null;
    target.answerCOk = null;
    target.answerDOk = null;
    target.answerAError = null;
    target.answerBError = null;
    target.answerCError = null;
    target.answerDError = null;
    target.titleAnswer = null;
    target.answerLeftGateCopy = null;
    target.answerLeftGate = null;

    // Each listener is set to null before its field is dropped, so the view no longer holds a
    // listener that refers to the target.
    answerALView.setOnClickListener(null);
    answerALView = null;
    answerBLView.setOnClickListener(null);
    answerBLView = null;
    answerCLView.setOnClickListener(null);
    answerCLView = null;
    answerDLView.setOnClickListener(null);
    answerDLView = null;
    answerNextView.setOnClickListener(null);
    answerNextView = null;
    answerLeftGateCopyView.setOnClickListener(null);
    answerLeftGateCopyView = null;
  }
}
