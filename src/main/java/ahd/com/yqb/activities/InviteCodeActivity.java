/*
 * Sends the invite code the user typed, together with the account. On a code 1 response it shows a
 * success toast and closes; on any other code it shows the server's message. The text field and
 * the confirm click are wired up by InviteCodeActivity_ViewBinding.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.fragments.MineFragment;
import ahd.com.yqb.utils.ToastUtil;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 输入邀请码
 */

public class InviteCodeActivity extends BaseActivity {
    private static final String TAG = "InviteCodeActivity";
    @BindView(R.id.invite_code_et)
    EditText inviteCodeEt;
    @BindView(R.id.invite_code_sure)
    Button inviteCodeSure;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.input_invite_code);
    }

    /**
     * 提交邀请码
     */
    @OnClick(R.id.invite_code_sure)
    public void onClick() {
        String inviteCode = inviteCodeEt.getText().toString();
        // The text is not trimmed, so a code made only of spaces still gets submitted.
        if (inviteCode.length()>0){
            submitInviteCode(inviteCode);
        }else{
            ToastUtil.show(context,"请输入内容");
        }
    }

    /**
     * 提交邀请码
     */
    private void submitInviteCode(String inviteCode) {

        // The request goes to the same update endpoint as the avatar upload, with be_invite_code
        // as the parameter.
        OkGo.<String>post("https://www.server.example/update")
                .params("account", userInfo.getAccount())
                .params("be_invite_code",inviteCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e(TAG, " 填写邀请码"+"data:" + result);
                        // This flag is set before the body is parsed. It is therefore raised on
                        // every successful HTTP response, including ones the server rejects with a
                        // non-1 code.
                        MineFragment.needRefresh = true;
                        Gson gson = new Gson();
                        AllResult allResult = gson.fromJson(result, AllResult.class);
                        // Code 1 is treated as accepted. The screen closes only in that case.
                        if (allResult.getCode() == 1){
                            ToastUtil.show(context,"填写成功");
                            finish();
                        }else {
                            ToastUtil.show(context,allResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP error is only logged. The user sees no toast, and the
                        // screen stays open.
                        Log.e(TAG, response.code() + "填写邀请码"+"请求失败:" + response.body());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }
}
