/*
 * Drives the cash-out screen against the stub backend. The screen loads the balance, the minimum
 * amount and the saved trade accounts. An account chosen from the popup is kept in SharedConfig
 * under trade_id. A withdrawal goes through a six-digit password popup before the request is sent
 * and the balance reloaded. setUp gives the stub user trade password 123456. openLoaded waits
 * until the minimum label is filled, and passwordPopup, cashPopup and cashBeans are reached by
 * reflection.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.view.CashPopupWindow;
import ahd.com.yqb.view.InputPasswordPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.settle;
import static ahd.com.yqb.TestSupport.app;
import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.tradeAccount;
import static ahd.com.yqb.TestSupport.typeDigits;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {

    private User user;

    @Before
    public void setUp() {
        user = startUser();
        user.tradePassword = "123456";
    }

    private WithdrawCashActivity openLoaded() {
        WithdrawCashActivity activity = open(WithdrawCashActivity.class);
        // The minimum label fills from the balance load, so its text marks the screen loaded.
        waitFor(() -> text(activity.getMoneyLow).length() > 0);
        return activity;
    }

    private static void password(WithdrawCashActivity activity, String digits) {
        // The popup must already be showing, opened by the tap just before.
        InputPasswordPopupWindow popup = ReflectionHelpers.getField(activity, "passwordPopup");
        assertTrue(popup.isShowing());
        typeDigits(popup.passWordLayout, digits);
    }

    @Test
    public void accountIsChosenFromTheSavedOnes() {
        WithdrawCashActivity without = openLoaded();
        // With no saved account, tapping the row toasts instead of opening the popup.
        tap(without.withdrawCashRe);
        assertEquals("您还没有设置账户哦!", toast());

        tradeAccount(user, 7, 1, "中国银行", "6222020000000007");
        WithdrawCashActivity activity = openLoaded();
        // The accounts arrive asynchronously, so the popup is opened only once the one account is
        // listed.
        waitFor(() -> ReflectionHelpers.<List<?>>getField(activity, "cashBeans").size() == 1);
        tap(activity.withdrawCashRe);
        CashPopupWindow popup = ReflectionHelpers.getField(activity, "cashPopup");
        assertTrue(popup.isShowing());
        tap(row(popup.recyclerView, 0).findViewById(R.id.item_cash));
        assertEquals("中国银行", text(activity.withdrawCashBank));
        assertEquals("6222020000000007", text(activity.withdrawCashBankNumber));
        // Choosing a row writes its trade id, 7 here, to SharedConfig.
        assertEquals(7, SharedConfig.getInstance(app()).getInt("trade_id", 0));

        WithdrawCashActivity again = openLoaded();
        // A new screen shows the chosen bank without picking again.
        assertEquals("中国银行", text(again.withdrawCashBank));
    }

    @Test
    public void withdrawalNeedsTheRightPasswordAndReloadsTheBalance() {
        user.addGold("答题", 5000);
        tradeAccount(user, 8, 2, "张三", "zhangsan@example.com");
        SharedConfig config = SharedConfig.getInstance(app());
        // The account is preset in SharedConfig, so no pick is needed before withdrawing.
        config.putString("bank_name", "张三");
        config.putString("bank_number", "zhangsan@example.com");
        config.putInt("trade_id", 8);
        WithdrawCashActivity activity = openLoaded();
        // 5000 gold shows as 50.00 yuan.
        assertEquals("可提现金额：50.00元", text(activity.canGetCash));
        assertEquals("最低提现金额10元", text(activity.getMoneyLow));

        activity.etWechatAccount.setText("20");
        tap(activity.sureGetMoney);
        password(activity, "000000");
        // The wrong password is refused and records nothing.
        waitFor(() -> "提现密码错误".equals(toast()));

        tap(activity.sureGetMoney);
        password(activity, "123456");
        waitFor(() -> "提现操作成功，等待审核".equals(toast()));
        // Success clears the amount field, and the reload shows 50 minus 20, that is 30.00.
        assertEquals("", text(activity.etWechatAccount));
        waitFor(() -> text(activity.canGetCash).equals("可提现金额：30.00元"));

        // a withdrawal that fails on its way: the loading goes and the user is told
        TestSupport.failing("/userCashOut", () -> {
            activity.etWechatAccount.setText("10");
            tap(activity.sureGetMoney);
            password(activity, "123456");
            waitFor(() -> "提现失败，请稍后再试".equals(toast()));
            assertFalse(TestSupport.loadingShown());
        });

        // Only the first withdrawal of 20 was recorded; the failed 10 left no entry.
        assertEquals(1, user.cashOuts.size());
        assertEquals("20", user.cashOuts.get(0).get("amount_money"));

        // Cash-all takes the whole 30 left, still behind the password.
        tap(activity.cashAll);
        password(activity, "123456");
        waitFor(() -> user.cashOuts.size() == 2);
        // The newer cash-out is at index 0, so records read newest first.
        assertEquals("30", user.cashOuts.get(0).get("amount_money"));
    }

    // balance or accounts that fail to load: the loading goes and the user is told
    @Test
    public void failedLoadsSaySo() {
        for (String path : new String[]{"/showUserWealth", "/getTradeInfoList"}) {
            TestSupport.failing(path, () -> {
                open(WithdrawCashActivity.class);
                waitFor(() -> "加载失败，请稍后再试".equals(toast()));
                TestSupport.settle();
                assertFalse(path, TestSupport.loadingShown());
            });
            // Reset so the second path's wait cannot pass on the first path's toast.
            org.robolectric.shadows.ShadowToast.reset();
        }
    }

    @Test
    public void amountAndAccountAreCheckedFirst() {
        user.addGold("答题", 500);
        tradeAccount(user, 9, 3, "张三", "wx_zhangsan");
        WithdrawCashActivity activity = openLoaded();
        // Checks run in order: an empty amount first, then the account, before the amount's value.
        tap(activity.sureGetMoney);
        assertEquals("请输入提现金额", toast());
        activity.etWechatAccount.setText("8");
        tap(activity.sureGetMoney);
        // 8 is below the minimum, yet the missing account is reported first.
        assertEquals("请先选择交易账户", toast());
        tap(activity.cashAll);
        assertEquals("请先选择交易账户", toast());

        waitFor(() -> ReflectionHelpers.<List<?>>getField(activity, "cashBeans").size() == 1);
        tap(activity.withdrawCashRe);
        tap(row(ReflectionHelpers.<CashPopupWindow>getField(activity, "cashPopup").recyclerView, 0).findViewById(R.id.item_cash));
        // With 500 gold only 5.00 yuan is available, under the 10 minimum, so 8, 20 and 1.5 each
        // fail with the same toast.
        for (String amount : new String[]{"8", "20", "1.5"}) {
            activity.etWechatAccount.setText(amount);
            tap(activity.sureGetMoney);
            assertEquals(amount, "输入的金额不符合要求", toast());
        }
        tap(activity.cashAll);
        // Cash-all compares the 5 available against the 10 minimum and refuses.
        assertEquals("低于最低提现金额，不能提现哦，去赚更多的金币吧！", toast());
    }

    @Test
    public void titleBarOpensTheRecords() {
        WithdrawCashActivity activity = openLoaded();
        // The title bar's right item opens the withdrawal records.
        tap(activity.findViewById(R.id.base_title_right));
        started(activity, WithdrawRecordActivity.class);
    }
}
