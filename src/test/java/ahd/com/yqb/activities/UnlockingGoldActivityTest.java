/*
 * Checks the locked-gold schedule: the stub user's locked amounts are paged into a RecyclerView
 * with their total shown above, the refresh layout loads further pages, and a refresh after
 * everything unlocks leaves no rows.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.settle;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnlockingGoldActivityTest {

    @Test
    public void scheduleLoadsPageByPageUntilCodeThree() {
        User user = startUser();
        // Amounts 1 to 12 sum to 78, the total asserted below; dates run from 2030-01-11 to
        // 2030-01-22.
        for (int i = 1; i <= 12; i++) {
            user.lockGold(i, "2030-01-" + (10 + i) + " 08:00");
        }
        UnlockingGoldActivity activity = open(UnlockingGoldActivity.class);
        waitFor(() -> activity.unlockingRecycler.getAdapter() != null);
        assertEquals("解锁中的金币：78", text(activity.unlockingGoldNumber));
        // The first page holds 10 rows; the next load brings the other 2.
        assertEquals(10, activity.unlockingRecycler.getAdapter().getItemCount());
        assertEquals("2030-01-11 08:00", text(row(activity.unlockingRecycler, 0).findViewById(R.id.unlocking_date)));
        assertEquals("1金币", text(row(activity.unlockingRecycler, 0).findViewById(R.id.unlocking_gold)));

        activity.refreshLayout.autoLoadMore();
        waitFor(() -> activity.unlockingRecycler.getAdapter().getItemCount() == 12);
        // A third load finds nothing more, so the count stays at 12.
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(12, activity.unlockingRecycler.getAdapter().getItemCount());
        // all unlocked: a refresh empties the list
        user.unlockGold();
        activity.refreshLayout.autoRefresh();
        // Child count rather than item count is awaited, since the emptied list lays out no rows.
        waitFor(() -> activity.unlockingRecycler.getChildCount() == 0);
    }

    // a failed first page still lets the next pages in
    @Test
    public void failedFirstPageThenMore() {
        User user = startUser();
        user.lockGold(5, "2030-01-11 08:00");
        // A one-element array lets the lambda hand the opened activity out.
        UnlockingGoldActivity[] activity = new UnlockingGoldActivity[1];
        TestSupport.failing("/getLockGold", () -> {
            activity[0] = open(UnlockingGoldActivity.class);
            settle();
        });
        // Loading more after the failed first page still fetches the one locked amount.
        activity[0].refreshLayout.autoLoadMore();
        waitFor(() -> activity[0].unlockingRecycler.getAdapter() != null
                && activity[0].unlockingRecycler.getAdapter().getItemCount() == 1);
    }
}
