/*
 * Lets the user edit their nickname. Pressing save sends non-empty text through
 * PostUtils.postUserInfo under the key "nickname" with the current account, then closes the
 * screen; empty text shows a toast and keeps the screen open.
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

public class UpdateNickActivity extends BaseActivity {
    @BindView(R.id.update_input_nick)
    EditText updateInputNick;
    @BindView(R.id.save_nick)
    Button saveNick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nick;
    }

    @Override
    protected String getTitleText() {
        return "编辑昵称";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Bound to the save button; finish() runs as soon as postUserInfo returns, and nothing here
     * checks the outcome of the post.
     */
    @OnClick(R.id.save_nick)
    public void onClick() {
        String nick = updateInputNick.getText().toString();
        // An empty field yields "", so the length test is what rejects it.
        if (nick != null && nick.length() > 0){
            PostUtils.postUserInfo(user.getAccount(),"nickname",nick);
            finish();
        }else {
            ToastUtil.show(context,"昵称不能为空");
        }
    }
}
