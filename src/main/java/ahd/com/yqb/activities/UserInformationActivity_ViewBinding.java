/*
 * Connects the user-information screen's layout to its activity: it finds each required view by
 * id, stores it in the matching field of the activity, and gives most of them a click listener.
 * Every listener sends the click to the activity's single onClick(View), so that method has to
 * tell the sources apart by the view it receives. Clickable views are also kept in this object's
 * own fields so that unbind() can later detach their listeners. The constructor must run after the
 * layout exists, and unbind() may be called only once.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity and every view that received a listener; unbind() uses both, and
 * afterwards none of them are referenced.
 */
public class UserInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value means the bindings are
   * already cleared, and a second unbind() call throws.
   */
  private UserInformationActivity target;

  /**
   * Views that got a listener are kept here so unbind() can remove it; fields only assigned to the
   * activity, such as infoIcon, have no counterpart.
   */
  private View viewInfoRightIcon;

  private View viewItemUserIcon;

  private View viewItemInfoRightNick;

  private View viewItemUserNick;

  private View viewItemInfoRightAccount;

  private View viewItemUserAccount;

  private View viewItemInfoRightAge;

  private View viewItemUserAge;

  private View viewItemUserSex;

  private View viewItemInfoRightProfession;

  private View viewItemUserProfession;

  private View viewItemInfoRightAddress;

  private View viewItemUserAdderss;

  private View viewItemInfoRightSignature;

  private View viewItemUserSignature;

  private View viewQuitAccount;

  private View viewUserMan;

  private View viewUserWomen;

  private View viewItemUserIncome;

  /**
   * Searches the activity's decor view, which covers the whole window, so setContentView must
   * already have run or every required lookup fails.
   */
  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds each view in a fixed order; if any lookup or cast fails, it throws part way through, and
   * the fields assigned before that point stay set on the activity.
   */
  @UiThread
  public UserInformationActivity_ViewBinding(final UserInformationActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view long enough to cast it, record
    // it, and attach its listener.
    View view;
    // findRequiredView throws when the id is absent from the source view tree, and the description
    // string is used in the error message; castView then checks the view's type before the field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.info_right_icon, "field 'infoRightIcon' and method 'onClick'");
    target.infoRightIcon = Utils.castView(view, R.id.info_right_icon, "field 'infoRightIcon'", ImageView.class);
    viewInfoRightIcon = view;
    // The debouncing listener drops repeated clicks that arrive too quickly and passes one click
    // to doClick, which delegates to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType only fill an activity field; they get no listener
    // and need no extra field here.
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'infoIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.item_user_icon, "field 'itemUserIcon' and method 'onClick'");
    target.itemUserIcon = Utils.castView(view, R.id.item_user_icon, "field 'itemUserIcon'", RelativeLayout.class);
    viewItemUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_info_right_nick, "field 'itemInfoRightNick' and method 'onClick'");
    target.itemInfoRightNick = Utils.castView(view, R.id.item_info_right_nick, "field 'itemInfoRightNick'", ImageView.class);
    viewItemInfoRightNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The nickname is an EditText, while the account, age, profession, address and signature
    // values just below are TextViews.
    target.infoItemNick = Utils.findRequiredViewAsType(source, R.id.info_item_nick, "field 'infoItemNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_user_nick, "field 'itemUserNick' and method 'onClick'");
    target.itemUserNick = Utils.castView(view, R.id.item_user_nick, "field 'itemUserNick'", RelativeLayout.class);
    viewItemUserNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_info_right_account, "field 'itemInfoRightAccount' and method 'onClick'");
    target.itemInfoRightAccount = Utils.castView(view, R.id.item_info_right_account, "field 'itemInfoRightAccount'", ImageView.class);
    viewItemInfoRightAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.infoItemAccount = Utils.findRequiredViewAsType(source, R.id.info_item_account, "field 'infoItemAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_user_account, "field 'itemUserAccount' and method 'onClick'");
    target.itemUserAccount = Utils.castView(view, R.id.item_user_account, "field 'itemUserAccount'", RelativeLayout.class);
    viewItemUserAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_info_right_age, "field 'itemInfoRightAge' and method 'onClick'");
    target.itemInfoRightAge = Utils.castView(view, R.id.item_info_right_age, "field 'itemInfoRightAge'", ImageView.class);
    viewItemInfoRightAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.infoItemAge = Utils.findRequiredViewAsType(source, R.id.info_item_age, "field 'infoItemAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_user_age, "field 'itemUserAge' and method 'onClick'");
    target.itemUserAge = Utils.castView(view, R.id.item_user_age, "field 'itemUserAge'", RelativeLayout.class);
    viewItemUserAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sex row has a clickable RelativeLayout but no matching right-side icon or value field,
    // unlike the rows around it.
    view = Utils.findRequiredView(source, R.id.item_user_sex, "field 'itemUserSex' and method 'onClick'");
    target.itemUserSex = Utils.castView(view, R.id.item_user_sex, "field 'itemUserSex'", RelativeLayout.class);
    viewItemUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_info_right_profession, "field 'itemInfoRightProfession' and method 'onClick'");
    target.itemInfoRightProfession = Utils.castView(view, R.id.item_info_right_profession, "field 'itemInfoRightProfession'", ImageView.class);
    viewItemInfoRightProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.infoItemProfession = Utils.findRequiredViewAsType(source, R.id.info_item_profession, "field 'infoItemProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_user_profession, "field 'itemUserProfession' and method 'onClick'");
    target.itemUserProfession = Utils.castView(view, R.id.item_user_profession, "field 'itemUserProfession'", RelativeLayout.class);
    viewItemUserProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_info_right_address, "field 'itemInfoRightAddress' and method 'onClick'");
    target.itemInfoRightAddress = Utils.castView(view, R.id.item_info_right_address, "field 'itemInfoRightAddress'", ImageView.class);
    viewItemInfoRightAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.infoItemAddress = Utils.findRequiredViewAsType(source, R.id.info_item_address, "field 'infoItemAddress'", TextView.class);
    // The id, field name and message all use the spelling "adderss", and the activity's field must
    // carry that same name for this assignment to compile.
    view = Utils.findRequiredView(source, R.id.item_user_adderss, "field 'itemUserAdderss' and method 'onClick'");
    target.itemUserAdderss = Utils.castView(view, R.id.item_user_adderss, "field 'itemUserAdderss'", RelativeLayout.class);
    viewItemUserAdderss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_info_right_signature, "field 'itemInfoRightSignature' and method 'onClick'");
    target.itemInfoRightSignature = Utils.castView(view, R.id.item_info_right_signature, "field 'itemInfoRightSignature'", ImageView.class);
    viewItemInfoRightSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The signature row's value field is named infoItem, not infoItemSignature.
    target.infoItem = Utils.findRequiredViewAsType(source, R.id.info_item, "field 'infoItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_user_signature, "field 'itemUserSignature' and method 'onClick'");
    target.itemUserSignature = Utils.castView(view, R.id.item_user_signature, "field 'itemUserSignature'", RelativeLayout.class);
    viewItemUserSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quit button goes to the same onClick as the info rows, so the activity must check its id
    // to decide what to do.
    view = Utils.findRequiredView(source, R.id.quit_account, "field 'quitAccount' and method 'onClick'");
    target.quitAccount = Utils.castView(view, R.id.quit_account, "field 'quitAccount'", Button.class);
    viewQuitAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both gender radio buttons share the activity's onClick; any grouping or checked-state
    // handling is up to the activity or the layout.
    view = Utils.findRequiredView(source, R.id.user_man, "field 'userMan' and method 'onClick'");
    target.userMan = Utils.castView(view, R.id.user_man, "field 'userMan'", AppCompatRadioButton.class);
    viewUserMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_women, "field 'userWomen' and method 'onClick'");
    target.userWomen = Utils.castView(view, R.id.user_women, "field 'userWomen'", AppCompatRadioButton.class);
    viewUserWomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other right-side icons, the income icon is bound with no listener, so only the
    // surrounding itemUserIncome row reacts to clicks.
    target.itemInfoRightIncome = Utils.findRequiredViewAsType(source, R.id.item_info_right_income, "field 'itemInfoRightIncome'", ImageView.class);
    // Income is an EditText, like the nickname, so it holds editable text rather than a
    // display-only value.
    target.infoItemIncome = Utils.findRequiredViewAsType(source, R.id.info_item_income, "field 'infoItemIncome'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_user_income, "field 'itemUserIncome' and method 'onClick'");
    target.itemUserIncome = Utils.castView(view, R.id.item_user_income, "field 'itemUserIncome'", RelativeLayout.class);
    viewItemUserIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last lookup; it is only stored in the activity, so unbind() nulls it with the other
    // activity fields but removes no listener for it.
    target.userSignatureTv = Utils.findRequiredViewAsType(source, R.id.user_signature_tv, "field 'userSignatureTv'", TextView.class);
  }

  /**
   * Reverses the constructor in two passes: first it nulls every activity field, then it removes
   * each stored listener and drops the view reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInformationActivity target = this.target;
    // Calling unbind() a second time fails here before anything is touched, because target was
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work so the cleared state is recorded even if a later step throws.
    this.target = null;

    target.infoRightIcon = null;
    target.infoIcon = null;
    target.itemUserIcon = null;
    target.itemInfoRightNick = null;
    target.infoItemNick = null;
    target.itemUserNick = null;
    target.itemInfoRightAccount = null;
    target.infoItemAccount = null;
    target.itemUserAccount = null;
    target.itemInfoRightAge = null;
    target.infoItemAge = null;
    target.itemUserAge = null;
    target.itemUserSex = null;
    target.itemInfoRightProfession = null;
    target.infoItemProfession = null;
    target.itemUserProfession = null;
    target.itemInfoRightAddress = null;
    target.infoItemAddress = null;
    target.itemUserAdderss = null;
    target.itemInfoRightSignature = null;
    target.infoItem = null;
    target.itemUserSignature = null;
    target.quitAccount = null;
    target.userMan = null;
    target.userWomen = null;
    target.itemInfoRightIncome = null;
    target.infoItemIncome = null;
    target.itemUserIncome = null;
    target.userSignatureTv = null;

    // Removing the listener stops the anonymous class from keeping a reference to the activity
    // alive through the view.
    viewInfoRightIcon.setOnClickListener(null);
    viewInfoRightIcon = null;
    viewItemUserIcon.setOnClickListener(null);
    viewItemUserIcon = null;
    viewItemInfoRightNick.setOnClickListener(null);
    viewItemInfoRightNick = null;
    viewItemUserNick.setOnClickListener(null);
    viewItemUserNick = null;
    viewItemInfoRightAccount.setOnClickListener(null);
    viewItemInfoRightAccount = null;
    viewItemUserAccount.setOnClickListener(null);
    viewItemUserAccount = null;
    viewItemInfoRightAge.setOnClickListener(null);
    viewItemInfoRightAge = null;
    viewItemUserAge.setOnClickListener(null);
    viewItemUserAge = null;
    viewItemUserSex.setOnClickListener(null);
    viewItemUserSex = null;
    viewItemInfoRightProfession.setOnClickListener(null);
    viewItemInfoRightProfession = null;
    viewItemUserProfession.setOnClickListener(null);
    viewItemUserProfession = null;
    viewItemInfoRightAddress.setOnClickListener(null);
    viewItemInfoRightAddress = null;
    viewItemUserAdderss.setOnClickListener(null);
    viewItemUserAdderss = null;
    viewItemInfoRightSignature.setOnClickListener(null);
    viewItemInfoRightSignature = null;
    viewItemUserSignature.setOnClickListener(null);
    viewItemUserSignature = null;
    viewQuitAccount.setOnClickListener(null);
    viewQuitAccount = null;
    viewUserMan.setOnClickListener(null);
    viewUserMan = null;
    viewUserWomen.setOnClickListener(null);
    viewUserWomen = null;
    viewItemUserIncome.setOnClickListener(null);
    viewItemUserIncome = null;
  }
}
