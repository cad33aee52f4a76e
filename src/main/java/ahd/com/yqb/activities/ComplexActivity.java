/*
 * The submit button runs exchange behind the one-second click guard. exchange checks the three
 * fields and the user, then chains two posts, and sends the second only when the first returns
 * code 1. The article id and level, read from the intent extras in onCreate, go into both
 * requests. RESULT_OK is set only when the second post also returns code 1; any failure leaves the
 * screen open with a toast.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 用卡片兑换物品：显示物品，填写收货信息后先用卡片兑换（/debris/userCardToArticles），
 * 成功后提交收货信息（/debris/addArticlesUserInfo），都成功才返回。
 * 由 NewsTabFragment 带 img、name、id、level 打开，返回后列表刷新。
 */
public class ComplexActivity extends BaseActivity {

    private static final String TAG = "ComplexActivity";
    /**
     * Indexed by level; only 1 to 3 are read, matching the range check in onCreate.
     */
    private static final String[] LEVEL_NAMES = {"", "铜卡", "银卡", "金卡"};
    private int articleId;
    private int level;
    private EditText receiverEdit;
    private EditText mobileEdit;
    private EditText addressEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex;
    }

    @Override
    protected String getTitleText() {
        return "兑换物品";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The opener must supply these extras; getInt yields 0 for a missing id or level.
        Bundle extras = getIntent().getExtras();
        articleId = extras.getInt("id");
        level = extras.getInt("level");
        ((TextView) findViewById(R.id.complex_name)).setText(extras.getString("name"));
        // Example: level 2 shows 用银卡兑换, while a level outside 1 to 3 leaves the label as the
        // layout set it.
        if (level >= 1 && level <= 3) {
            ((TextView) findViewById(R.id.complex_level)).setText("用" + LEVEL_NAMES[level] + "兑换");
        }
        // img is a path appended to BASE_URL, not a full URL.
        Glide.with(this).load(Constants.BASE_URL + extras.getString("img"))
                .into((ImageView) findViewById(R.id.complex_img));
        receiverEdit = (EditText) findViewById(R.id.complex_receiver);
        mobileEdit = (EditText) findViewById(R.id.complex_mobile);
        addressEdit = (EditText) findViewById(R.id.complex_address);
        findViewById(R.id.complex_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canProceed()) {
                    exchange();
                }
            }
        });
    }

    private void exchange() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        final String name = receiverEdit.getText().toString().trim();
        final String mobile = mobileEdit.getText().toString().trim();
        final String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address)) {
            showToast("请填写完整的收货信息");
            return;
        }
        // The login check comes after the field check, so an unregistered user with empty fields
        // sees the field message first.
        if (!checkLogin()) {
            return;
        }
        // uid comes from the user captured in BaseActivity.onCreate.
        OkGo.<String>post(Constants.USER_CARD_TO_ARTICLES)
                .params("uid", user.getId())
                .params("id", articleId)
                .params("level", level)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "卡片兑换物品:" + response.body());
                        AllResult allResult = new Gson().fromJson(response.body(), AllResult.class);
                        // Only code 1 counts as success; any other code shows the server's msg and
                        // stops before the address is sent.
                        if (allResult.getCode() == 1) {
                            submitAddress(name, mobile, address);
                        } else {
                            showToast(allResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "卡片兑换物品失败:" + response.body());
                        showToast("兑换失败，请稍后再试");
                    }
                });
    }

    private void submitAddress(String name, String mobile, String address) {
        OkGo.<String>post(Constants.ADD_ARTICLES_USER_INFO)
                .params("uid", user.getId())
                .params("id", articleId)
                .params("name", name)
                .params("mobile", mobile)
                .params("address", address)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "提交收货信息:" + response.body());
                        // The msg is shown whatever the code. Only code 1 sets RESULT_OK and
                        // closes, which lets the opener refresh its list.
                        AllResult allResult = new Gson().fromJson(response.body(), AllResult.class);
                        showToast(allResult.getMsg());
                        if (allResult.getCode() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "提交收货信息失败:" + response.body());
                        // This step runs only after the card exchange returned code 1; the screen
                        // stays open with the fields still filled.
                        showToast("提交收货信息失败，请稍后再试");
                    }
                });
    }
}
