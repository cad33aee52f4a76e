/*
 * Shows the account settings screen and opens one of two follow-up screens when a row is tapped,
 * each only when the inherited canProceed() check returns true. Title and layout come from the
 * getTitleText and getLayoutId hooks, and taps arrive at onClick through the @OnClick binding.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

public class AccountSettingActivity extends BaseActivity {



    @BindView(R.id.password_re)
    RelativeLayout passwordRe;
    @BindView(R.id.get_money_account)
    RelativeLayout getMoneyAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.account_setting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    /**
     * Both rows share one handler, so the switch on the view id picks the target; an id outside
     * the two bound rows does nothing.
     */
    @OnClick({R.id.password_re, R.id.get_money_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_re:
                if (canProceed()){
                    startActivity(new Intent(context, SettingCodeActivity.class));
                }


                break;

            case R.id.get_money_account:
                if (canProceed()){

                    startActivity(new Intent(context, ManageAccountActivity.class));
                }


                break;
        }
    }
}
