/*
 * The submit button, guarded against repeat clicks within a second, reads the trimmed text and
 * requires it to be non-empty and the user to be registered. It then posts the text with the
 * user's account. The reply is parsed as AllResult: its msg is toasted on every parsed reply, and
 * only code 1 closes the screen. A network error leaves the text in place for another try.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.constants.Constants;
import ahd.com.yqb.deserialize.AllResult;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 意见反馈：写下意见后提交到 /feedback，成功后关闭。
 */
public class FeedbackActivity extends BaseActivity {

    private static final String TAG = "FeedbackActivity";
    private EditText contentEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canProceed()) {
                    submitFeedback();
                }
            }
        });
    }

    private void submitFeedback() {
        String content = contentEdit.getText().toString().trim();
        // Input of only spaces trims to empty and is refused before the login check and before any
        // request.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        if (!checkLogin()) {
            return;
        }
        // The account comes from the user read in BaseActivity.onCreate, which checkLogin above
        // has confirmed is set.
        OkGo.<String>post(Constants.FEEDBACK)
                .params("account", user.getAccount())
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "意见反馈:" + response.body());
                        AllResult allResult = new Gson().fromJson(response.body(), AllResult.class);
                        showToast(allResult.getMsg());
                        // Any code other than 1 keeps the screen open after showing the server's
                        // message.
                        if (allResult.getCode() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "意见反馈失败:" + response.body());
                        showToast("提交失败，请稍后再试");
                    }
                });
    }
}
