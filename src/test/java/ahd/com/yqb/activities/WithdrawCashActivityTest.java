package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.view.CashPopupWindow;
import ahd.com.yqb.view.InputPasswordPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.User;

import static ahd.com.yqb.GoldSupport.app;
import static ahd.com.yqb.GoldSupport.click;
import static ahd.com.yqb.GoldSupport.field;
import static ahd.com.yqb.GoldSupport.row;
import static ahd.com.yqb.GoldSupport.startUser;
import static ahd.com.yqb.GoldSupport.started;
import static ahd.com.yqb.GoldSupport.text;
import static ahd.com.yqb.GoldSupport.toast;
import static ahd.com.yqb.GoldSupport.tradeAccount;
import static ahd.com.yqb.GoldSupport.typeDigits;
import static ahd.com.yqb.GoldSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {

    private User user;

    @Before
    public void setUp() {
        user = startUser();
        user.tradePassword = "123456";
    }

    private WithdrawCashActivity open() {
        WithdrawCashActivity activity = Robolectric.buildActivity(WithdrawCashActivity.class).setup().get();
        waitFor(() -> text(activity.getMoneyLow).length() > 0);
        return activity;
    }

    private static void password(WithdrawCashActivity activity, String digits) {
        InputPasswordPopupWindow popup = (InputPasswordPopupWindow) field(activity, "passwordPopup");
        assertTrue(popup.isShowing());
        typeDigits(popup.passWordLayout, digits);
    }

    @Test
    public void accountIsChosenFromTheSavedOnes() {
        WithdrawCashActivity without = open();
        click(without.withdrawCashRe);
        assertEquals("您还没有设置账户哦!", toast());

        tradeAccount(user, 7, 1, "中国银行", "6222020000000007");
        WithdrawCashActivity activity = open();
        waitFor(() -> ((List<?>) field(activity, "cashBeans")).size() == 1);
        click(activity.withdrawCashRe);
        CashPopupWindow popup = (CashPopupWindow) field(activity, "cashPopup");
        assertTrue(popup.isShowing());
        click(row(popup.recyclerView, 0).findViewById(R.id.item_cash));
        assertEquals("中国银行", text(activity.withdrawCashBank));
        assertEquals("6222020000000007", text(activity.withdrawCashBankNumber));
        assertEquals(7, SharedConfig.getInstance(app()).getInt("trade_id", 0));

        WithdrawCashActivity again = open();
        assertEquals("中国银行", text(again.withdrawCashBank));
    }

    @Test
    public void withdrawalNeedsTheRightPasswordAndReloadsTheBalance() {
        user.addGold("答题", 5000);
        tradeAccount(user, 8, 2, "张三", "zhangsan@example.com");
        SharedConfig config = SharedConfig.getInstance(app());
        config.putString("bank_name", "张三");
        config.putString("bank_number", "zhangsan@example.com");
        config.putInt("trade_id", 8);
        WithdrawCashActivity activity = open();
        assertEquals("可提现金额：50.00元", text(activity.canGetCash));
        assertEquals("最低提现金额10元", text(activity.getMoneyLow));

        activity.etWechatAccount.setText("20");
        click(activity.sureGetMoney);
        password(activity, "000000");
        waitFor(() -> "提现密码错误".equals(toast()));

        click(activity.sureGetMoney);
        password(activity, "123456");
        waitFor(() -> "提现操作成功，等待审核".equals(toast()));
        assertEquals("", text(activity.etWechatAccount));
        waitFor(() -> text(activity.canGetCash).equals("可提现金额：30.00元"));
        assertEquals(1, user.cashOuts.size());
        assertEquals("20", user.cashOuts.get(0).get("amount_money"));

        click(activity.cashAll);
        password(activity, "123456");
        waitFor(() -> user.cashOuts.size() == 2);
        assertEquals("30", user.cashOuts.get(0).get("amount_money"));
    }

    @Test
    public void amountAndAccountAreCheckedFirst() {
        user.addGold("答题", 500);
        tradeAccount(user, 9, 3, "张三", "wx_zhangsan");
        WithdrawCashActivity activity = open();
        click(activity.sureGetMoney);
        assertEquals("请输入提现金额", toast());
        activity.etWechatAccount.setText("8");
        click(activity.sureGetMoney);
        assertEquals("请先选择交易账户", toast());
        click(activity.cashAll);
        assertEquals("请先选择交易账户", toast());

        waitFor(() -> ((List<?>) field(activity, "cashBeans")).size() == 1);
        click(activity.withdrawCashRe);
        click(row(((CashPopupWindow) field(activity, "cashPopup")).recyclerView, 0).findViewById(R.id.item_cash));
        for (String amount : new String[]{"8", "20", "1.5"}) {
            activity.etWechatAccount.setText(amount);
            click(activity.sureGetMoney);
            assertEquals(amount, "输入的金额不符合要求", toast());
        }
        click(activity.cashAll);
        assertEquals("低于最低提现金额，不能提现哦，去赚更多的金币吧！", toast());
    }

    @Test
    public void titleBarOpensTheRecords() {
        WithdrawCashActivity activity = open();
        click(activity.findViewById(R.id.base_title_right));
        assertEquals(WithdrawRecordActivity.class.getName(), started(activity));
    }
}
