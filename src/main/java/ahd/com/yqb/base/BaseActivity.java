package ahd.com.yqb.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import ahd.com.yqb.R;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.models.LoginUser;

/**
 * Base of the screens that set their own content: the user, a tinted status bar, toasts, a
 * progress dialog and a fast-click guard.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public LoginUser user;
    public LoginUser loginUser;
    public SystemBarTintManager tintManager;

    private ProgressDialog progressDialog;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = ((App) getApplication()).getLoginUser();
        loginUser = user;
        // The tint shows under a translucent status bar, in getStatusBarColor().
        if (shouldShowToolbar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tintManager = new SystemBarTintManager(this);
        if (shouldShowToolbar()) {
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(getStatusBarColor());
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Colour resource of the status bar. */
    protected int getStatusBarColor() {
        return R.color.colorPrimaryDark;
    }

    /** Whether the screen shows its own title bar under a tinted status bar. */
    protected boolean isTitleBarEnabled() {
        return false;
    }

    protected boolean shouldShowToolbar() {
        return isTitleBarEnabled();
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /** One dialog, its text replaced on every call. */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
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
    public boolean canClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    public boolean isClickAllowed() {
        return canClick();
    }
}
