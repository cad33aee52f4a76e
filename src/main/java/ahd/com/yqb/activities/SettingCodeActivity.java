/*
 * Lets the user enter a trade password in PassWordLayout and sends it to the server when the
 * confirm button is pressed. onClick reads the entered string and passes it to requestSetPassword,
 * which posts it together with the account. The activity finishes only when the server answers
 * with code 1. Otherwise it stays open and shows the server's message, or a failure toast if the
 * request fails.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.utils.ToastUtil;
import ahd.com.yqb.view.PassWordLayout;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SettingCodeActivity extends BaseActivity {
    private static final String TAG = "SettingCodeActivity";
    @BindView(R.id.pass_layout)
    PassWordLayout passLayout;
    @BindView(R.id.confirm_pass)
    Button confirmPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.password_set);
    }

    @OnClick(R.id.confirm_pass)
    public void onClick() {
        // The string is sent exactly as PassWordLayout returns it, so the server's code decides
        // whether it is accepted.
        String passString = passLayout.getPassString();
        requestSetPassword(passString);
    }

    private void requestSetPassword(String password) {
        showLoading();
        OkGo.<String>post("https://www.app-server.example/setTradePassword")
                .tag(this)
                .params("account", userInfo.getAccount())
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e(TAG, "设置提现密码 data:"+result );
                        Gson gson = new Gson();
                        AllResult allResult = gson.fromJson(result, AllResult.class);
                        int code = allResult.getCode();
                        // Code 1 closes the screen. Any other code keeps it open with the server's
                        // msg, so the user can retry.
                        if (code==1) {
                            ToastUtil.show(context,"设置密码成功");
                            finish();
                        }else {
                            ToastUtil.showMessage(context,allResult.getMsg());
                        }
                        // Runs on both branches, after finish() in the success case.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code()+"设置提现密码请求失败:"+response.body() );
                        dismissLoading();
                        ToastUtil.showMessage(context, "设置密码失败，请稍后再试");
                    }
                });
    }
}
