/*
 * Base for the secondary screens. super.onCreate builds the shared frame, a title bar above a
 * content area that receives the subclass layout, binds it with ButterKnife and fills the title
 * bar from hooks the subclasses override. It also caches the App and its user, and offers helpers
 * the subclasses call: a loading dialog, toasts, a login check, a one-second click guard, a
 * network check and keyboard control. onDestroy dismisses the dialog and unbinds the views.
 */
package ahd.com.yqb.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import ahd.com.yqb.R;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.CheckNetwork;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the secondary screens: a title bar (back, title, right text) over the layout of
 * getLayoutId(), bound with ButterKnife, all done inside super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * context and mContext both point at this activity. user and userInfo hold the same LoginUser,
     * read once in onCreate, so a user set on App later reaches only screens created after that.
     */
    public Context context;
    public Context mContext;
    public App app;
    public final UserManager userManager = new UserManager();
    public LoginUser user;
    public LoginUser userInfo;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since a window feature cannot be requested once
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        mContext = this;
        app = (App) getApplication();
        user = app.getLoginUser();
        userInfo = user;
        setContentView(R.layout.activity_base);
        FrameLayout content = (FrameLayout) findViewById(R.id.base_content);
        // The subclass layout is attached straight into base_content, so its views are found
        // through this activity's findViewById and by the bind below.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        // Binding must follow the inflation; earlier, the required views would be missing and the
        // bind would throw.
        unbinder = ButterKnife.bind(this);
        // Runs last, so the title hooks are called after the layout exists. Fields that a subclass
        // sets after super.onCreate are not set yet when the hooks run.
        initTitleBar();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.base_title_text)).setText(getActivityTitle());
        findViewById(R.id.base_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView rightView = (TextView) findViewById(R.id.base_title_right);
        String rightText = getRightViewText();
        // With null or empty text the right view keeps its layout visibility and gets no listener.
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightViewClick(v);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // finished activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** UserInformationActivity reads the user through it. */
    public class UserManager {
        public LoginUser getUser() {
            return user;
        }
    }

    protected abstract int getLayoutId();

    protected String getTitleText() {
        return null;
    }

    /**
     * Subclasses normally override getTitleText; overriding this replaces the title lookup itself.
     */
    protected String getActivityTitle() {
        return getTitleText();
    }

    public String getRightText() {
        return null;
    }

    public String getRightViewText() {
        return getRightText();
    }

    public void onRightViewClick(View view) {
    }

    public void showLoading() {
        // One dialog per activity, created on first use; a call while it is already showing does
        // nothing.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** True with a user; otherwise says so. */
    public boolean checkLogin() {
        if (user == null) {
            showToast("您还没有注册哦");
            return false;
        }
        return true;
    }

    /** Fast-click guard: false within 1000 ms of the last accepted click. */
    public boolean canProceed() {
        // Example: a click accepted at 5000 ms sets lastClickTime; one at 5800 gives 800, at most
        // 1000, so it is refused and lastClickTime stays 5000. One at 6001 gives 1001 and is
        // accepted. lastClickTime starts at 0, so the first click always passes.
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    public boolean isNetworkConnected() {
        return CheckNetwork.isNetworkConnected(this);
    }

    public void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
