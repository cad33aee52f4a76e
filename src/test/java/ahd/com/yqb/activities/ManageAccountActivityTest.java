/*
 * Checks the account-management screen against a backend user who holds three saved trade
 * accounts. The list shows them as cards in order, and the add button starts the add form. A row's
 * delete removes it from both the list and the user's stored accounts. A resume after the user's
 * accounts were cleared leaves no rows. setUp opens the screen and waits for the RecyclerView's
 * adapter, so each test starts from a loaded list.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.tradeAccount;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ManageAccountActivityTest {

    private User user;
    private ManageAccountActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        user = startUser();
        // The accounts have ids 11, 12 and 13 and second numbers 1, 2 and 3. The card test expects
        // rows 2 and 3 to show 支付宝 and 微信 rather than the stored name 张三, while row 1 shows its
        // stored 中国银行.
        tradeAccount(user, 11, 1, "中国银行", "6222020000000011");
        tradeAccount(user, 12, 2, "张三", "zhangsan@example.com");
        tradeAccount(user, 13, 3, "张三", "wx_zhangsan");
        activity = open(ManageAccountActivity.class);
        list = (RecyclerView) activity.findViewById(R.id.manage_re);
        // Waiting for an adapter lets the account load finish before any test reads rows.
        waitFor(() -> list.getAdapter() != null);
    }

    @Test
    public void savedAccountsShowAsCards() {
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"中国银行", "支付宝", "微信"};
        String[] numbers = {"6222020000000011", "zhangsan@example.com", "wx_zhangsan"};
        for (int i = 0; i < 3; i++) {
            View card = row(list, i);
            assertEquals(names[i], text(card.findViewById(R.id.item_manage_name)));
            assertEquals(numbers[i], text(card.findViewById(R.id.item_manage_id)));
        }
    }

    @Test
    public void addOpensTheFormAndDeleteRemovesTheRow() {
        tap(activity.findViewById(R.id.add_account));
        started(activity, AddAccountActivity.class);

        // Deleting row 1 (id 12) must move id 13 into position 1, both on screen and in the user's
        // stored list. The stored list is polled because it changes only after the delete reaches
        // the backend.
        tap(row(list, 1).findViewById(R.id.delete));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("微信", text(row(list, 1).findViewById(R.id.item_manage_name)));
        waitFor(() -> user.tradeAccounts.size() == 2);
        assertEquals(13, user.tradeAccounts.get(1).get("id"));
    }

    // back on the screen with no accounts left: no rows stay
    @Test
    public void returningWithNoAccountsShowsNone() {
        // A separate controller is built so pause and resume can be driven by hand. Its three
        // seeded rows must be laid out as children first, so that dropping to zero later shows a
        // real change.
        org.robolectric.android.controller.ActivityController<ManageAccountActivity> screen =
                org.robolectric.Robolectric.buildActivity(ManageAccountActivity.class).setup();
        RecyclerView rows = (RecyclerView) screen.get().findViewById(R.id.manage_re);
        waitFor(() -> rows.getChildCount() == 3);
        user.tradeAccounts.clear();
        // Clearing the stored accounts and then cycling pause and resume checks that the resume
        // reloads, and that an empty answer removes the old rows instead of keeping them.
        screen.pause().resume();
        waitFor(() -> rows.getChildCount() == 0);
    }
}
