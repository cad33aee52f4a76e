package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.User;

import static ahd.com.yqb.GoodsSupport.open;
import static ahd.com.yqb.GoodsSupport.start;
import static ahd.com.yqb.GoodsSupport.user;
import static ahd.com.yqb.MainSupport.tap;
import static ahd.com.yqb.MainSupport.text;
import static ahd.com.yqb.MainSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrizeListActivityTest {

    @Test
    public void winnersOfTheTierAreListed() {
        start();
        User u = user();
        u.partake[2] = 1;
        TestSupport.server().drawTimedLottery();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivenessActivity.class).putExtra("liveness_values", 60);
        LivenessActivity lottery = Robolectric.buildActivity(LivenessActivity.class, intent).setup().get();
        tap(lottery.findViewById(R.id.liveness_silver_prize));
        PrizeListActivity prizes = open(lottery, PrizeListActivity.class);
        RecyclerView rows = prizes.findViewById(R.id.prize_recycler_8);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("获得银卡1张", text(first.findViewById(R.id.prize_item_text)));
        assertTrue(text(first.findViewById(R.id.prize_item_time)).matches("\\d\\d点"));
        assertTrue(text(first.findViewById(R.id.prize_item_account)).startsWith(u.account.substring(0, 2)));
        tap(prizes.findViewById(R.id.prize_back));
        assertTrue(prizes.isFinishing());
    }
}
