/*
 * Tests the lottery screen, opened with a liveness value in the extra "liveness_values". The tests
 * cover which of the copper, silver and gold tiers offer a join button, the toasts for a joined
 * tier before and after the draw, joining once, a join the server refuses, and the prize links.
 * Backend state is set on the user: partake marks joined tiers (index 1 copper, index 2 silver),
 * lively is the value the server holds, and drawWins decides the draw.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.server;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.tapLater;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LivenessActivityTest {

    /** The lottery as the welfare tab opens it, with today's value. */
    private static LivenessActivity lottery(int liveness) {
        // The shown value comes from this extra rather than the backend, so the screen can show 60
        // while the user's lively is 40.
        return open(LivenessActivity.class, "liveness_values", liveness);
    }

    private static int shown(LivenessActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void tiersOpenAt30And50And100() {
        LivenessActivity low = lottery(29);
        assertEquals("29", text(low.findViewById(R.id.liveness_amount_copper)));
        assertEquals(View.VISIBLE, shown(low, R.id.liveness_no_copper));
        assertEquals(View.GONE, shown(low, R.id.liveness_join_copper));
        // Each row holds a value, then 1 or 0 for whether copper, silver and gold are open. For
        // example, 99 opens copper and silver but not gold, which needs 100. For each tier, the
        // join view and the no view are shown in opposite states.
        int[][] opened = {{30, 1, 0, 0}, {50, 1, 1, 0}, {99, 1, 1, 0}, {100, 1, 1, 1}};
        int[] joins = {R.id.liveness_join_copper, R.id.liveness_join_silver, R.id.liveness_join_gold};
        int[] nos = {R.id.liveness_no_copper, R.id.liveness_no_silver, R.id.liveness_no_gold};
        for (int[] c : opened) {
            LivenessActivity a = lottery(c[0]);
            for (int t = 0; t < 3; t++) {
                assertEquals(c[0] + " tier " + t, c[t + 1] == 1 ? View.VISIBLE : View.GONE, shown(a, joins[t]));
                assertEquals(c[0] + " tier " + t, c[t + 1] == 1 ? View.GONE : View.VISIBLE, shown(a, nos[t]));
            }
        }
    }

    @Test
    public void joinedTierShowsDrawTimeAndWhetherItWon() {
        User u = startUser();
        u.partake[1] = 1;
        LivenessActivity before = lottery(40);
        waitFor(() -> "暂未开奖，20:00开奖".equals(toast()));
        assertEquals("20:00", text(before.findViewById(R.id.liveness_join_copper)));
        u.drawWins = false;
        // Runs the timed draw; with drawWins false, the reopened screen shows the no-win toast.
        server().drawTimedLottery();
        lottery(40);
        waitFor(() -> "您还没有中奖哦，再接再厉！".equals(toast()));
    }

    @Test
    public void joinTierOnceAndSeeTheDrawTime() {
        startUser();
        user().lively = 60;
        LivenessActivity a = lottery(60);
        View join = a.findViewById(R.id.liveness_join_silver);
        // Lets the screen's loading requests finish before the tap, so the join is not overtaken
        // by them.
        TestSupport.settle();
        tap(join);
        waitFor(() -> "参与成功，20:00开奖".equals(toast()));
        assertEquals("20:00", text(join));
        assertEquals(1, user().partake[2]);
        // A second tap on the same tier is answered with the already-joined toast.
        tapLater(join);
        waitFor(() -> "您已参与该档抽奖".equals(toast()));

        // a join the server refuses leaves the button as it was
        user().lively = 40;
        // The screen still opens at 60, so gold is offered, but the backend value of 40 makes the
        // server refuse the join.
        LivenessActivity low = lottery(60);
        View gold = low.findViewById(R.id.liveness_join_gold);
        String before = text(gold);
        TestSupport.settle();
        tap(gold);
        waitFor(() -> "活跃值不足".equals(toast()));
        assertEquals(before, text(gold));
    }

    @Test
    public void prizeLinksOpenTheWinnersOfTheirTier() {
        LivenessActivity a = lottery(0);
        tap(a.findViewById(R.id.liveness_gold_prize));
        // The gold prize link passes level 3 to the winners list.
        assertEquals(3, started(a, PrizeListActivity.class).getIntExtra("level", 0));
    }
}
