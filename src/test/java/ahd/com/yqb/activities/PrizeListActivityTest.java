/*
 * Reaches the prize list through the lottery screen. A user marked as taking part, a timed draw on
 * the server and a tap on the silver prize open the list. The test then checks the first winner
 * row and that the back button closes the list.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.server;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrizeListActivityTest {

    @Test
    public void winnersOfTheTierAreListed() {
        User u = startUser();
        // The user is marked as taking part (partake[2] = 1) before the timed draw, so the draw
        // can pick a winner from this account.
        u.partake[2] = 1;
        server().drawTimedLottery();
        LivenessActivity lottery = open(LivenessActivity.class, "liveness_values", 60);
        tap(lottery.findViewById(R.id.liveness_silver_prize));
        PrizeListActivity prizes = open(lottery, PrizeListActivity.class);
        View first = row(prizes.findViewById(R.id.prize_recycler_8), 0);
        assertEquals("获得银卡1张", text(first.findViewById(R.id.prize_item_text)));
        assertTrue(text(first.findViewById(R.id.prize_item_time)).matches("\\d\\d点"));
        // Only the account's first two characters have to match the start of the shown account
        // text.
        assertTrue(text(first.findViewById(R.id.prize_item_account)).startsWith(u.account.substring(0, 2)));
        tap(prizes.findViewById(R.id.prize_back));
        assertTrue(prizes.isFinishing());
    }
}
