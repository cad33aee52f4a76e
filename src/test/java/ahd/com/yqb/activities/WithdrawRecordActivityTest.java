/*
 * Checks the withdrawal-record screen against a stubbed backend user. Each test either seeds the
 * user's cash-out records or makes the record request fail. It then opens WithdrawRecordActivity
 * through TestSupport and waits for the asynchronous answer before asserting on the list rows or
 * the toast.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordActivityTest {

    /**
     * Builds one cash-out entry keyed by the fields the list rows read. Status and creation time
     * are fixed, so every row shows the same status and time, and only money, type, name and
     * account vary.
     */
    private static Map<String, Object> record(String money, String type, String name, String account) {
        Map<String, Object> r = new HashMap<>();
        r.put("amount_money", money);
        r.put("status", "审核中");
        r.put("created_at", "2020-01-02 12:00:00");
        r.put("trade_type", type);
        r.put("trade_name", name);
        r.put("trade_account", account);
        return r;
    }

    @Test
    public void recordsShowTypeAccountTimeAmountAndStatus() {
        User user = startUser();
        // Records are added before the screen opens so its first load returns them; the first one
        // added is expected at row 0.
        user.cashOuts.add(record("20", "银行卡", "中国银行", "6222020000000007"));
        user.cashOuts.add(record("10", "支付宝", "张三", "zhangsan@example.com"));
        WithdrawRecordActivity activity = open(WithdrawRecordActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.withdraw_recycler);
        // The adapter is only there once the load has been handled, so waiting on it keeps the
        // asserts after the answer.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View bank = row(list, 0);
        // The type cell shows trade_name for this bank-card record, while row 1, the other kind,
        // shows its trade_type instead.
        assertEquals("中国银行", text(bank.findViewById(R.id.withdraw_type)));
        assertEquals("6222020000000007", text(bank.findViewById(R.id.withdraw_trade_account)));
        assertEquals("2020-01-02 12:00:00", text(bank.findViewById(R.id.withdraw_date)));
        // The amount gets the yuan suffix appended, so "20" is shown as "20元".
        assertEquals("20元", text(bank.findViewById(R.id.withdraw_money)));
        assertEquals("审核中", text(bank.findViewById(R.id.withdraw_status)));
        assertEquals("支付宝", text(row(list, 1).findViewById(R.id.withdraw_type)));
    }

    // records that fail to load: the loading goes and the user is told
    @Test
    public void failedLoadSaysSo() {
        startUser();
        // The block runs while the cash-out list endpoint answers with an error, so the toast and
        // the hidden loading indicator both come from the failure path.
        TestSupport.failing("/getUserCashOutList", () -> {
            open(WithdrawRecordActivity.class);
            waitFor(() -> "加载失败，请稍后再试".equals(TestSupport.toast()));
            assertFalse(TestSupport.loadingShown());
        });
    }
}
