/*
 * Lets the user edit their signature. Pressing save sends the text through PostUtils.postUserInfo
 * under the key "sign" with the current account, then closes the screen; text of the wrong length
 * shows a toast and keeps the screen open.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.utils.PostUtils;
import ahd.com.yqb.utils.ToastUtil;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

public class UpdateSignatureActivity extends BaseActivity {
    @BindView(R.id.update_input_sign)
    EditText updateInputSign;
    @BindView(R.id.save_sign)
    Button saveSign;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_signature;
    }

    @Override
    protected String getTitleText() {
        return "编辑签名";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Bound to the save button; finish() runs as soon as postUserInfo returns, and nothing here
     * checks the outcome of the post.
     */
    @OnClick(R.id.save_sign)
    public void onClick() {
        String sign = updateInputSign.getText().toString();
        // Accepts 1 to 59 characters: an empty field fails the first test, and exactly 60
        // characters fails the second.
        if (sign.length() > 0 && sign.length()<60){
            PostUtils.postUserInfo(user.getAccount(),"sign",sign);
            finish();
        }else {
            ToastUtil.show(context,"输入的字数符合哦");
        }
    }



}
