/*
 * Robolectric tests of the WelfareFragment tab in MainActivity. Each test starts the app, writes
 * liveness numbers into the stub backend's user, pauses and resumes the activity, switches to tab
 * 3 and waits for the tab to show the new total. The tests then check three things: the shown
 * breakdown; that a share to WeChat moments adds 10 once WeChat's package is installed; and that
 * the two go buttons start LivenessActivity with today's value and SweeptakeActivity for a result.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.TestSupport;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.LivenessActivity;
import ahd.com.yqb.activities.SweeptakeActivity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.install;
import static ahd.com.yqb.TestSupport.shareToWeChat;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.tab;
import static ahd.com.yqb.TestSupport.tapLater;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {

    /** Back from another screen, the tab shows today's value and where it came from. */
    private static MainActivity startWithLiveness(int ad, int share) {
        ActivityController<MainActivity> c = TestSupport.startApp();
        User u = user();
        u.livelyAd = ad;
        u.livelyShare = share;
        // The total is kept equal to its two parts, so the "+" value the tab shows matches the ad
        // + share being waited for.
        u.lively = ad + share;
        // Pausing and resuming stands for coming back from another screen, which is when the tab
        // is expected to read the changed user.
        c.pause().resume();
        tab(c.get(), 3, WelfareFragment.class);
        // For 40 and 20 this waits for "+60", so the view has caught up before the test reads
        // anything else.
        waitFor(() -> text(c.get().findViewById(R.id.liveness_value)).equals("+" + (ad + share)));
        return c.get();
    }

    @Test
    public void tabShowsTodaysLiveness() {
        MainActivity main = startWithLiveness(40, 20);
        assertEquals("看视频获得：40", text(main.findViewById(R.id.liveness_from_debris)));
        assertEquals("分享获得：20", text(main.findViewById(R.id.liveness_from_share)));
    }

    @Test
    public void shareEarnsLivenessOnlyWithTheAppInstalled() {
        MainActivity main = startWithLiveness(0, 0);
        // com.tencent.mm is WeChat's package, and the reward is expected only once it is
        // installed.
        install("com.tencent.mm");
        tapLater(main.findViewById(R.id.liveness_share));
        shareToWeChat(R.id.share_moments);
        // Starting from 0, a single share to moments is expected to add exactly 10.
        waitFor(() -> user().livelyShare == 10);
    }

    @Test
    public void goButtonsOpenLotteryWithTodaysValueAndWheel() {
        MainActivity main = startWithLiveness(35, 0);
        tapLater(main.findViewById(R.id.liveness_go));
        Intent lottery = started(main, LivenessActivity.class);
        // The -1 default keeps a missing extra apart from any real value.
        assertEquals(35, lottery.getIntExtra("liveness_values", -1));
        tapLater(main.findViewById(R.id.sweepstake_go));
        ShadowActivity.IntentForResult wheel = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SweeptakeActivity.class.getName(), wheel.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a request started from a fragment carries the
        // fragment's index in the upper bits.
        assertEquals(369, wheel.requestCode & 0xffff);
    }
}
