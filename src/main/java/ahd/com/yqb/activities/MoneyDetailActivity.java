/*
 * Displays one of three money detail fragments under three tab labels. onCreate registers the
 * fragments with FragmentUtil for the content_money container, indexed 0 to 2, and opens the tab
 * chosen by static flags on TreasureFragment. Tapping a tab switches only when that tab is not
 * already selected, which the code detects from its gray text color. Each show method colors its
 * own label orange and shows its indicator, grays the other two labels and hides their indicators,
 * then shows its fragment by index.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.fragments.CurrentMoneyFragment;
import ahd.com.yqb.fragments.LockMoneyFragment;
import ahd.com.yqb.fragments.TotalMoneyFragment;
import ahd.com.yqb.fragments.TreasureFragment;
import ahd.com.yqb.utils.FragmentUtil;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

//货币明细界面
public class MoneyDetailActivity extends BaseActivity {
    private static final String TAG = "MoneyDetailActivity";
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.total_money_indicate)
    TextView totalMoneyIndicate;
    @BindView(R.id.lock_money)
    TextView lockMoney;
    @BindView(R.id.lock_money_indicate)
    TextView lockMoneyIndicate;
    @BindView(R.id.current_money)
    TextView currentMoney;
    @BindView(R.id.current_money_indicate)
    TextView currentMoneyIndicate;
    @BindView(R.id.content_money)
    FrameLayout contentMoney;

    private FragmentUtil fragmentUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the class array sets the indices that showFragment uses: 0 is total, 1 is
        // lock and 2 is current.
        fragmentUtil = new FragmentUtil(getSupportFragmentManager(), new Class[]{
                TotalMoneyFragment.class, LockMoneyFragment.class, CurrentMoneyFragment.class
        }, R.id.content_money);
        //显示根据 点击 后切换的
        if (TreasureFragment.isGoldDetail) {
            showTotalMoney();
        } else if (TreasureFragment.isUnlockDetail) {
            showLockMoney();
        } else if (TreasureFragment.isRateDetail) {
            showCurrentMoney();
        }

    }

    @Override
    protected String getTitleText() {
        return "趣币明细";
    }

    @OnClick({R.id.total_money, R.id.lock_money, R.id.current_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.total_money:
                // The text color acts as the selected state: gray_99 means unselected and
                // orange_fe means selected, so tapping the active tab does nothing.
                int currentColor = totalMoney.getCurrentTextColor();
                Log.e(TAG, "currentColor" + currentColor);
                if (currentColor == getResources().getColor(R.color.gray_99))
                    showTotalMoney();
                break;
            case R.id.lock_money:
                if (lockMoney.getCurrentTextColor() == getResources().getColor(R.color.gray_99))
                    showLockMoney();
                break;
            case R.id.current_money:
                if (currentMoney.getCurrentTextColor() == getResources().getColor(R.color.gray_99)) {
                    showCurrentMoney();
                }
                break;
        }
    }

    private void showTotalMoney() {
        totalMoney.setTextColor(getResources().getColor(R.color.orange_fe));
        totalMoneyIndicate.setVisibility(View.VISIBLE);
        lockMoney.setTextColor(getResources().getColor(R.color.gray_99));
        // INVISIBLE keeps the indicator's space in the layout, so the labels do not shift when the
        // selection moves.
        lockMoneyIndicate.setVisibility(View.INVISIBLE);
        currentMoney.setTextColor(getResources().getColor(R.color.gray_99));
        currentMoneyIndicate.setVisibility(View.INVISIBLE);
        // Runs after the labels are restyled, so the colors already mark this tab as selected when
        // the next click is checked.
        fragmentUtil.showFragment(0);
    }

    private void showLockMoney() {
        lockMoney.setTextColor(getResources().getColor(R.color.orange_fe));
        lockMoneyIndicate.setVisibility(View.VISIBLE);
        totalMoney.setTextColor(getResources().getColor(R.color.gray_99));
        totalMoneyIndicate.setVisibility(View.INVISIBLE);
        currentMoney.setTextColor(getResources().getColor(R.color.gray_99));
        currentMoneyIndicate.setVisibility(View.INVISIBLE);
        fragmentUtil.showFragment(1);
    }

    private void showCurrentMoney() {
        currentMoney.setTextColor(getResources().getColor(R.color.orange_fe));
        currentMoneyIndicate.setVisibility(View.VISIBLE);
        totalMoney.setTextColor(getResources().getColor(R.color.gray_99));
        totalMoneyIndicate.setVisibility(View.INVISIBLE);
        lockMoney.setTextColor(getResources().getColor(R.color.gray_99));
        lockMoneyIndicate.setVisibility(View.INVISIBLE);
        fragmentUtil.showFragment(2);
    }
}
