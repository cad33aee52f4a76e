/*
 * Tests the daily sign-in screen opened with id 1 against a backend user whose signsLeft and
 * nextSignAt the tests set. The screen shows signImage when a sign-in is allowed, unsignImage
 * while counting down to nextSignAt, and neither when no sign-ins are left. Signing in pays 10
 * gold and uses up the loaded video, and the countdown text returns to the ready message when it
 * runs out. Further cases check that a failed check clears the loading and that a screen destroyed
 * mid-countdown throws nothing later.
 */
package ahd.com.yqb.activities;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ahd.com.yqb.TestSupport;
import ahd.com.yqb.utils.SVProgressHUD;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.serveImages;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.stopServingImages;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @After
    public void tearDown() {
        stopServingImages();
    }

    @Test
    public void signsInByWatchingAVideo() {
        User user = startUser();
        List<String> images = serveImages();
        SignInActivity activity = open(SignInActivity.class, "id", 1);
        // The sign image appears only after the check answers; help_2 must be the first image
        // requested.
        waitFor(() -> activity.signImage.getVisibility() == View.VISIBLE);
        assertEquals("今天可以签到啦", text(activity.signTime));
        waitFor(() -> activity.signInPlayExplain.getDrawable() != null);
        assertEquals("https://www.server.example/img/help_2.png", images.get(0));

        tap(activity.signImage);
        waitFor(() -> "签到成功，获得10金币".equals(toast()));
        waitFor(() -> activity.unsignImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.signImage.getVisibility());
        // After the single sign-in, signsLeft reads 2 and gold reads 10.
        assertEquals(2, user.signsLeft);
        assertEquals(10, user.gold);

        tap(activity.unsignImage);
        assertEquals("您已经签到了，休息一下吧！", toast());
        // the video was used; the next one loads when the screen comes back
        tap(activity.signImage);
        assertEquals("请先加载广告", toast());
    }

    @Test
    public void countsDownToTheNextSignIn() throws InterruptedException {
        User user = startUser();
        // With 2.5 s left, the first countdown shows 00:01 or 00:02, depending on how long opening
        // took.
        user.nextSignAt = System.currentTimeMillis() + 2500;
        SignInActivity activity = open(SignInActivity.class, "id", 1);
        waitFor(() -> activity.unsignImage.getVisibility() == View.VISIBLE || activity.signImage.getVisibility() == View.VISIBLE);
        waitFor(() -> text(activity.signTime).matches("00:0[12]"));
        // the recheck waits a second of the main looper's clock: here that clock keeps pace with the wall clock
        for (int i = 0; i < 100 && activity.signImage.getVisibility() != View.VISIBLE; i++) {
            // The loop stops as soon as the sign image appears and gives up after 100 rounds of
            // 100 ms, about 10 s, leaving the assertion to fail.
            Thread.sleep(100);
            TestSupport.idle(100);
        }
        assertEquals(View.VISIBLE, activity.signImage.getVisibility());
        assertEquals("今天可以签到啦", text(activity.signTime));
    }

    // a check that fails on its way says so and drops the loading; leaving during the countdown crashes nothing
    @Test
    public void failedCheckAndLeavingDuringTheCountdown() throws InterruptedException {
        User user = startUser();
        TestSupport.failing("/checkOut", () -> {
            SignInActivity failed = open(SignInActivity.class, "id", 1);
            waitFor(() -> "加载失败，请稍后再试".equals(toast()));
            // progressHud is private, so it is read through reflection.
            assertFalse(ReflectionHelpers.<SVProgressHUD>getField(failed, "progressHud").isShowing());
        });
        // A 1.5 s countdown starts and the screen is destroyed mid-count. Then 2.5 s of wall time
        // pass so the countdown's end falls after the destroy, and settle runs whatever it posted,
        // which must not throw.
        user.nextSignAt = System.currentTimeMillis() + 1500;
        ActivityController<SignInActivity> left = Robolectric.buildActivity(SignInActivity.class,
                new Intent(TestSupport.app(), SignInActivity.class).putExtra("id", 1)).setup();
        waitFor(() -> left.get().unsignImage.getVisibility() == View.VISIBLE);
        left.pause().stop().destroy();
        Thread.sleep(2500);
        TestSupport.settle();
    }

    @Test
    public void refusesWhenNoSignInIsLeftOrTheServerSaysNo() {
        User user = startUser();
        user.signsLeft = 0;
        SignInActivity full = open(SignInActivity.class, "id", 1);
        waitFor(() -> "您今天签到的次数已满，明天再继续吧".equals(toast()));
        assertEquals(View.GONE, full.signImage.getVisibility());
        assertEquals(View.GONE, full.unsignImage.getVisibility());

        user.signsLeft = 3;
        SignInActivity activity = open(SignInActivity.class, "id", 1);
        waitFor(() -> activity.signImage.getVisibility() == View.VISIBLE);
        user.nextSignAt = System.currentTimeMillis() + 60_000; // signed on another device meanwhile
        tap(activity.signImage);
        // The screen still shows signImage, so the tap reaches the backend. Its refusal comes back
        // as a toast starting with "error:" that carries the server's message.
        waitFor(() -> toast().startsWith("error:"));
        assertTrue(toast().contains("还没到签到时间"));
    }
}
