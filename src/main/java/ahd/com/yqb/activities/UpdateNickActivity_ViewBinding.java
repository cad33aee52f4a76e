/*
 * Binds UpdateNickActivity: the constructor assigns the input field and the save button and
 * attaches a click listener that calls the activity's onClick, and unbind clears the fields and
 * removes that listener. The button is kept in saveNickView so unbind can detach it.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  private View saveNickView;

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickActivity_ViewBinding(final UpdateNickActivity target, View source) {
    this.target = target;

    View view;
    target.updateInputNick = Utils.findRequiredViewAsType(source, R.id.update_input_nick, "field 'updateInputNick'", EditText.class);
    // findRequiredView is used because the same view serves both the saveNick field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.save_nick, "field 'saveNick' and method 'onClick'");
    target.saveNick = Utils.castView(view, R.id.save_nick, "field 'saveNick'", Button.class);
    saveNickView = view;
    // Butter Knife's debouncing listener passes a rapid double tap to onClick once, so one tap
    // posts the nickname once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateInputNick = null;
    target.saveNick = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    saveNickView.setOnClickListener(null);
    saveNickView = null;
  }
}
