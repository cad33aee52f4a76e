package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;

import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.tapLater;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest {

    private User user;
    private AddAccountActivity activity;
    private ExpandableListView types;

    @Before
    public void setUp() {
        user = startUser();
        activity = open(AddAccountActivity.class);
        types = (ExpandableListView) activity.findViewById(R.id.expanded_list);
    }

    /** Taps the type group (flat position 0), then, with the group open, one of its types. */
    private void choose(int child) {
        types.performItemClick(new View(activity), 0, 0);
        // With the group expanded, its children follow the header in flat order: child 0, the bank
        // card, is at position 1 and child 1, WeChat, at position 2.
        types.performItemClick(new View(activity), 1 + child, 0);
    }

    /** The bank card form, filled with this phone. */
    private void fillBankCard(String phone) {
        activity.etCardHolderName.setText("张三");
        activity.etCardNumber.setText("6222020000000011");
        activity.etBankName.setText("中国银行");
        activity.erBankCity.setText("北京分行");
        activity.etPhoneNumber.setText(phone);
    }

    @Test
    public void wechatAccountIsSavedAndTheScreenCloses() {
        activity.etAliName.setText("李四");
        choose(1);
        assertEquals("", text(activity.etAliName));
        assertEquals(View.VISIBLE, activity.wechatPay.getVisibility());
        assertEquals(View.GONE, activity.bankPay.getVisibility());
        activity.etWechatName.setText("张三");
        activity.etWechatAccount.setText("wx_zhangsan");
        tap(activity.addAccountSure);
        waitFor(activity::isFinishing);
        // user is the server's own record, so the saved account is read straight from it, where
        // type 3 is WeChat.
        Map<String, Object> saved = user.tradeAccounts.get(0);
        assertEquals(3, saved.get("type"));
        assertEquals("wx_zhangsan", saved.get("trade_account"));
    }

    // a submit that fails on its way, bank card or WeChat: the loading goes, the user is told, the form stays
    @Test
    public void failedSubmitSaysSoAndKeepsTheForm() {
        TestSupport.failing("/setUserTradeInfo", () -> {
            choose(0);
            fillBankCard("13800138000");
            tap(activity.addAccountSure);
            waitFor(() -> "提交失败，请稍后再试".equals(toast()));
            assertFalse(TestSupport.loadingShown());
            assertFalse(activity.isFinishing());

            // A second screen for the WeChat case, since the first keeps its form; types must be
            // read again from it.
            activity = open(AddAccountActivity.class);
            types = (ExpandableListView) activity.findViewById(R.id.expanded_list);
            choose(1);
            activity.etWechatName.setText("张三");
            activity.etWechatAccount.setText("wx_zhangsan");
            // Clears the bank-card failure's toast, which has the same text, so the wait below
            // sees only the new one.
            org.robolectric.shadows.ShadowToast.reset();
            tap(activity.addAccountSure);
            waitFor(() -> "提交失败，请稍后再试".equals(toast()));
            assertFalse(TestSupport.loadingShown());
            assertFalse(activity.isFinishing());
        });
    }

    @Test
    public void bankCardNeedsAValidPhone() {
        choose(0);
        fillBankCard("12345678901");
        tap(activity.addAccountSure);
        // The toast is there right after the tap, with no wait for the server, and the screen
        // stays open.
        assertEquals("您输入的手机号码不符合，请重新输入！", toast());
        assertFalse(activity.isFinishing());

        activity.etPhoneNumber.setText("13800138000");
        // The submit button was tapped under a second ago, so a plain tap would fall inside the
        // fast-click guard.
        tapLater(activity.addAccountSure);
        waitFor(activity::isFinishing);
        assertEquals(1, user.tradeAccounts.get(0).get("type"));
        // The phone and branch typed into the form are saved as bank_mobile and bank_branch, with
        // type 1 for a bank card.
        assertEquals("13800138000", user.tradeAccounts.get(0).get("bank_mobile"));
        assertTrue(user.tradeAccounts.get(0).get("bank_branch").equals("北京分行"));
    }
}
