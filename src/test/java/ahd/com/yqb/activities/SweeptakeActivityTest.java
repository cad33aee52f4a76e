/*
 * Drives the nine-slot lucky wheel against the stub backend. The screen loads its slots, remaining
 * spins and today's liveness. A click on the pan draws a prize and, once the clock is advanced,
 * shows either a prize or a no-prize pop-up; closing a pop-up reloads the spin count. Fields on
 * the stub user (lively, wheelSlot, spins, livelyShare) steer what each draw and reload returns.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import ahd.com.yqb.view.NineLuckPan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.idle;
import static ahd.com.yqb.TestSupport.install;
import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.shareToWeChat;
import static ahd.com.yqb.TestSupport.shown;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SweeptakeActivityTest {

    /** The wheel as the welfare tab opens it (no extras), once its slots have loaded. */
    private static SweeptakeActivity wheel() {
        SweeptakeActivity a = open(SweeptakeActivity.class);
        // The spin-count label stays empty until the first load answers, so a non-empty label
        // marks the wheel ready.
        waitFor(() -> !text(a.findViewById(R.id.sweepstake_new_count_value)).isEmpty());
        return a;
    }

    @Test
    public void wheelShowsSlotsLivenessAndSpinsLeft() {
        startUser();
        user().lively = 60;
        SweeptakeActivity a = wheel();
        assertEquals("剩余抽奖次数：3", text(a.findViewById(R.id.sweepstake_new_count_value)));
        waitFor(() -> text(a.findViewById(R.id.sweepstake_value)).equals("今日活跃:60"));
        // mImgs is read by reflection; slot 8 holds the click button and slot 0 the
        // thanks-for-playing image, with prizes in between.
        int[] slots = ReflectionHelpers.getField(a.findViewById(R.id.luckpan), "mImgs");
        assertEquals(R.drawable.sweepstake_thanks, slots[0]);
        assertEquals(R.drawable.sweepstake_copper_debris, slots[1]);
        assertEquals(R.drawable.sweepstake_gold, slots[7]);
        assertEquals(R.drawable.sweepstake_click, slots[8]);
    }

    @Test
    public void spinWinsDebrisOrNothingAndStopsWithoutSpinsLeft() {
        User u = startUser();
        SweeptakeActivity a = wheel();
        NineLuckPan pan = a.findViewById(R.id.luckpan);
        pan.performClick();
        // The Robolectric clock is advanced 3100 ms before the pop-up is awaited.
        idle(3100);
        waitFor(() -> shown(R.id.sweepstake_pop_close) != null);
        assertEquals("恭喜获得铜碎片", text(shown(R.id.sweepstake_pop_text)));
        assertTrue(text(shown(R.id.sweepstake_pop_detail)).matches("\\d+号:x1  "));
        tap(shown(R.id.sweepstake_pop_close));
        // Closing the pop-up reloads the count: 3 spins minus this one leaves 2.
        waitFor(() -> text(a.findViewById(R.id.sweepstake_new_count_value)).equals("剩余抽奖次数：2"));

        // Slot 0 is the thanks image, so the next draw lands on no prize.
        u.wheelSlot = 0;
        pan.performClick();
        idle(3100);
        waitFor(() -> shown(R.id.sweeps_no_prize_close) != null);
        // Set before closing, so the reload after the close shows 0 and the following click opens
        // neither pop-up.
        u.spins = 0;
        tap(shown(R.id.sweeps_no_prize_close));
        waitFor(() -> text(a.findViewById(R.id.sweepstake_new_count_value)).equals("剩余抽奖次数：0"));
        pan.performClick();
        idle(3100);
        assertNull(shown(R.id.sweeps_no_prize_close));
        assertNull(shown(R.id.sweepstake_pop_close));
    }

    // a draw that fails on its way says so and frees the wheel for the next spin
    @Test
    public void failedDrawFreesTheWheel() {
        startUser();
        SweeptakeActivity a = wheel();
        NineLuckPan pan = a.findViewById(R.id.luckpan);
        TestSupport.failing("/debris/userLottery", () -> {
            pan.performClick();
            idle(3100);
            waitFor(() -> "抽奖失败，请稍后再试".equals(TestSupport.toast()));
        });
        // The wheel turns again after the failure, and this draw reaches the prize pop-up.
        pan.performClick();
        idle(3100);
        waitFor(() -> shown(R.id.sweepstake_pop_close) != null);
    }

    @Test
    public void shareEarnsLivenessOnlyWithTheAppInstalled() {
        startUser();
        // The share earns liveness only when this package is present, so it is installed before
        // the screen opens.
        install("com.tencent.mm");
        SweeptakeActivity a = wheel();
        TestSupport.settle(); // the share document came
        tap(a.findViewById(R.id.sweepstake_share));
        shareToWeChat(R.id.share_wechat);
        // Ten liveness points land on the share counter once the share goes through.
        waitFor(() -> user().livelyShare == 10);
    }
}
