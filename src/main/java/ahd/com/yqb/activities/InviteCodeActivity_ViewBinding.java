/*
 * Connects InviteCodeActivity's views. It looks up the text field and the button by id, stores
 * them in the activity's fields, and sends button clicks through a debouncing listener to the
 * activity's onClick. unbind undoes all of this, and the one-argument constructor uses the
 * window's decor view as the root.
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

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  private View inviteCodeSureView;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'inviteCodeEt'", EditText.class);
    // A single lookup supplies both the button field and the click target. A required view that is
    // missing makes the lookup fail with the description given here.
    view = Utils.findRequiredView(source, R.id.invite_code_sure, "field 'inviteCodeSure' and method 'onClick'");
    target.inviteCodeSure = Utils.castView(view, R.id.invite_code_sure, "field 'inviteCodeSure'", Button.class);
    inviteCodeSureView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not submit
    // the code twice.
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
    InviteCodeActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCodeEt = null;
    target.inviteCodeSure = null;

    inviteCodeSureView.setOnClickListener(null);
    inviteCodeSureView = null;
  }
}
