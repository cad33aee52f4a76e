/*
 * Drives the gold-detail screen, whose starting tab is chosen by three static flags on
 * TreasureFragment, and its three paged lists, each fed by one backend path. Tests set a flag,
 * seed gold history on the backend user, open the screen, then pull SmartRefreshLayout to load
 * more or refresh while counting adapter rows. The helpers find the visible fragment, its list,
 * its row count and the four text cells of a row. Because the flags are static they outlive a
 * test, so setUp clears all three before each one.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import ahd.com.yqb.fragments.CurrentMoneyFragment;
import ahd.com.yqb.fragments.LockMoneyFragment;
import ahd.com.yqb.fragments.TotalMoneyFragment;
import ahd.com.yqb.fragments.TreasureFragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.server;
import static ahd.com.yqb.TestSupport.settle;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gold details: the three tabs and their paged lists (Total, Lock and CurrentMoneyFragment). */
@RunWith(RobolectricTestRunner.class)
public class MoneyDetailActivityTest {

    private User user;

    @Before
    public void setUp() {
        user = startUser();
        TreasureFragment.isGoldDetail = false;
        TreasureFragment.isUnlockDetail = false;
        TreasureFragment.isRateDetail = false;
    }

    /**
     * The screen shows one tab by hiding the others, so the first fragment that isn't hidden is
     * the active page. It returns null when no fragment was added.
     */
    private static Fragment shown(MoneyDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment page, int id) {
        return (RecyclerView) page.getView().findViewById(id);
    }

    private static int rows(RecyclerView list) {
        // A list with no adapter yet counts as zero rows, so polling can start before the first
        // page arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The cells are, in order: how the gold was got, the amount, the date and the balance after
     * the entry.
     */
    private static String[] cells(View row) {
        return new String[]{text(row.findViewById(R.id.get_method)), text(row.findViewById(R.id.money_number)),
                text(row.findViewById(R.id.get_date)), text(row.findViewById(R.id.money_left))};
    }

    @Test
    public void tabsFollowTheEntryAndTheTaps() {
        MoneyDetailActivity none = open(MoneyDetailActivity.class);
        // With no flag set, the screen adds no fragment at all.
        assertTrue(none.getSupportFragmentManager().getFragments().isEmpty());

        TreasureFragment.isGoldDetail = true;
        MoneyDetailActivity activity = open(MoneyDetailActivity.class);
        int orange = activity.getResources().getColor(R.color.orange_fe);
        int gray = activity.getResources().getColor(R.color.gray_99);
        assertEquals(orange, activity.totalMoney.getCurrentTextColor());
        assertTrue(shown(activity) instanceof TotalMoneyFragment);

        tap(activity.lockMoney);
        assertEquals(orange, activity.lockMoney.getCurrentTextColor());
        assertEquals(gray, activity.totalMoney.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.lockMoneyIndicate.getVisibility());
        assertEquals(View.INVISIBLE, activity.totalMoneyIndicate.getVisibility());
        // The tab switch goes through a fragment transaction, so pending transactions are run
        // before checking which page is shown.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity) instanceof LockMoneyFragment);

        tap(activity.currentMoney);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity) instanceof CurrentMoneyFragment);
        // After each tab has been visited, all three pages stay in the manager rather than
        // replacing one another.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void totalHistoryPagesUntilCodeThree() {
        // Twelve entries of 10 gold are more than one page holds. The first page shows 10 rows and
        // the next pull adds the remaining 2.
        for (int i = 1; i <= 12; i++) {
            user.addGold("答题", 10);
        }
        TreasureFragment.isGoldDetail = true;
        Fragment page = shown(open(MoneyDetailActivity.class));
        RecyclerView list = list(page, R.id.recycler_total_money);
        SmartRefreshLayout refresh = (SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout_total_money);
        waitFor(() -> rows(list) == 10);
        String[] cells = cells(row(list, 0));
        // Row 0 carries a balance of 120, the total after all twelve additions, so the newest
        // entry comes first. Only the date's leading "20" is checked, because the entry time isn't
        // fixed.
        assertEquals("答题 +10 120", cells[0] + " " + cells[1] + " " + cells[3]);
        assertTrue(cells[2].startsWith("20"));
        // a failed pull-up appends nothing, and the next one asks for the same page
        TestSupport.failing("/getUserTotalGoldInfo", () -> {
            refresh.autoLoadMore();
            settle();
            assertEquals(10, rows(list));
        });

        refresh.autoLoadMore();
        waitFor(() -> rows(list) == 12);
        // Once the second page has delivered the last 2 rows, a further pull adds nothing and the
        // count stays at 12.
        refresh.autoLoadMore();
        settle();
        assertEquals(12, rows(list));

        // A refresh starts over from the first page, so the list drops back to 10 rows.
        refresh.autoRefresh();
        waitFor(() -> rows(list) == 10);
    }

    // for each list: a failed first page still lets the next pages in; a later empty refresh empties the list;
    // leaving while the first page is on its way, or before the pull's delay ran out, crashes nothing
    @Test
    public void listsSurviveLeavingFailuresAndEmptyRefreshes() {
        user.addGold("解锁", 10);
        // The three arrays are read by the same index i: the backend path, the list id and the
        // refresh layout id of the tab that flag i opens.
        String[] paths = {"/getUserTotalGoldInfo", "/getUserUnlockGoldInfo", "/getUserGoldValueInfo"};
        int[] lists = {R.id.recycler_total_money, R.id.recycler_lock_money, R.id.recycler_current_money};
        int[] layouts = {R.id.refreshLayout_total_money, R.id.refreshLayout_lock_money, R.id.refreshLayout_current_money};
        for (int i = 0; i < 3; i++) {
            TreasureFragment.isGoldDetail = i == 0;
            TreasureFragment.isUnlockDetail = i == 1;
            TreasureFragment.isRateDetail = i == 2;
            // The first page answers status 500, and the status is reset to 0 before the pull. The
            // pull after that failed first page must still bring in the one seeded entry.
            server().answerStatus(paths[i], 500);
            Fragment page = shown(open(MoneyDetailActivity.class));
            settle();
            server().answerStatus(paths[i], 0);
            RecyclerView list = list(page, lists[i]);
            SmartRefreshLayout refresh = (SmartRefreshLayout) page.getView().findViewById(layouts[i]);
            refresh.autoLoadMore();
            settle();
            // Both the adapter count and the laid-out children are checked, because the later
            // empty refresh is observed through the child count alone.
            waitFor(() -> rows(list) == 1 && list.getChildCount() == 1);
            // The user's private history is emptied through reflection so that the refresh gets an
            // empty answer. One entry is then added back for the next tab's round.
            ReflectionHelpers.<List<?>>getField(user, "history").clear();
            assertTrue(refresh.autoRefresh());
            waitFor(() -> list.getChildCount() == 0);
            user.addGold("解锁", 10);

            // One screen is left after 600 ms on the idle clock, while an answer is waiting; the
            // other is left right after setup. Each settle afterwards lets any pending answer or
            // delayed step run against a destroyed screen, which must not throw.
            ActivityController<MoneyDetailActivity> left = Robolectric.buildActivity(MoneyDetailActivity.class).setup();
            TestSupport.idle(600);
            TestSupport.answersWaiting();
            left.pause().stop().destroy();
            settle();
            Robolectric.buildActivity(MoneyDetailActivity.class).setup().pause().stop().destroy();
            settle();
        }
    }

    @Test
    public void unlockHistoryListsUnlockedGold() {
        user.addGold("答题", 100);
        // Locking 30 of 100 gold and then unlocking it gives exactly one unlock row, which reads
        // +30 with a balance of 130.
        user.lockGold(30, "2020-01-01 08:00");
        user.unlockGold();
        TreasureFragment.isUnlockDetail = true;
        Fragment page = shown(open(MoneyDetailActivity.class));
        assertTrue(page instanceof LockMoneyFragment);
        RecyclerView list = list(page, R.id.recycler_lock_money);
        waitFor(() -> rows(list) == 1);
        String[] cells = cells(row(list, 0));
        assertEquals("解锁", cells[0]);
        assertEquals("+30", cells[1]);
        assertEquals("130", cells[3]);
    }

    @Test
    public void valueHistoryShowsTheGoldValue() {
        user.addGold("答题", 250);
        TreasureFragment.isRateDetail = true;
        Fragment page = shown(open(MoneyDetailActivity.class));
        assertTrue(page instanceof CurrentMoneyFragment);
        RecyclerView list = list(page, R.id.recycler_current_money);
        waitFor(() -> rows(list) == 1);
        // A user holding 250 gold sees 2.50 in the balance cell, which matches 250 divided by 100,
        // shown to two decimals.
        assertEquals("2.50", cells(row(list, 0))[3]);
    }
}
