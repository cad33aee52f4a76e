package ahd.com.yqb.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.AnswerActivity;
import ahd.com.yqb.activities.AnswerTrainingActivity;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.install;
import static ahd.com.yqb.TestSupport.serveImages;
import static ahd.com.yqb.TestSupport.settle;
import static ahd.com.yqb.TestSupport.shown;
import static ahd.com.yqb.TestSupport.startApp;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.startedRules;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.tapLater;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassFragmentTest {

    private ActivityController<MainActivity> app;
    private MainActivity main;
    private User user;

    /** Starts the app and gives its user these copper, silver and gold boxes. */
    private void start(int copper, int silver, int gold) {
        app = startApp();
        main = app.get();
        user = user();
        user.boxes[1] = copper;
        user.boxes[2] = silver;
        user.boxes[3] = gold;
    }

    /** Opens the 闯关 tab and waits for its counts. */
    private void openPassTab() {
        tap((View) main.tabLayout.getTabAt(1).getCustomView().getParent());
        settle();
        waitFor(() -> text(view(R.id.copper_box_amount)).equals("x" + user.boxes[1]));
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    // attempts, revives, box counts (orange when above 0) and the rules image
    @Test
    public void passTabShowsAttemptsRevivesBoxesAndRules() {
        start(2, 0, 0);
        user.revives = 12;
        serveImages();
        openPassTab();
        assertEquals("03", text(view(R.id.answer_only_left)));
        assertEquals("12", text(view(R.id.relive_only_left)));
        assertEquals(main.getResources().getColor(R.color.orange_ff6), ((TextView) view(R.id.copper_box_amount)).getCurrentTextColor());
        assertEquals("x0", text(view(R.id.silver_box_amout)));
        assertEquals(main.getResources().getColor(R.color.white_ee), ((TextView) view(R.id.silver_box_amout)).getCurrentTextColor());
        waitFor(() -> ((ImageView) view(R.id.answer_pass_rule)).getDrawable() != null);
    }

    // start a run; with no attempts left the toast says so
    @Test
    public void startAnswerOpensTheQuizUntilNoAttemptsAreLeft() {
        start(0, 0, 0);
        openPassTab();
        tap(view(R.id.start_answer));
        started(main, AnswerActivity.class);
        user.restartsToday = 0;
        app.pause().resume();
        waitFor(() -> text(view(R.id.answer_only_left)).equals("00"));
        tapLater(view(R.id.start_answer));
        assertEquals("您今日的闯关次数已用完... ", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // practice
    @Test
    public void answerTrainOpensPractice() {
        start(0, 0, 0);
        openPassTab();
        tap(view(R.id.answer_train));
        started(main, AnswerTrainingActivity.class);
    }

    // a share needs the app installed; it closes the popup and earns an attempt seen on return
    @Test
    public void sharingEarnsAnExtraAttempt() {
        start(0, 0, 0);
        openPassTab();
        tap(view(R.id.get_answer_counts));
        tap(shown(R.id.share_qq));
        assertEquals("您还没有安装QQ，不能分享哦", toast());
        tap(shown(R.id.share_wechat));
        assertEquals("您还没有安装微信，不能分享哦", toast());
        tap(shown(R.id.share_moments));
        assertEquals("您还没有安装微信，不能分享朋友圈哦", toast());
        install("com.tencent.mm");
        tap(shown(R.id.share_moments));
        assertNull(shown(R.id.share_moments));
        waitFor(() -> user.extraRestarts == 1);
        app.pause().resume();
        waitFor(() -> text(view(R.id.answer_only_left)).equals("04"));
    }

    // the rules button and the rules image open the "答题闯关" document
    @Test
    public void rulesOpenThePassDocument() {
        start(0, 0, 0);
        openPassTab();
        for (int id : new int[]{R.id.view_rules, R.id.answer_pass_rule}) {
            tapLater(view(id));
            startedRules(main, 11, "答题闯关");
        }
    }

    // a box opens after the video into a debris popup; then a cooldown and the new counts
    @Test
    public void openingABoxGivesDebrisThenCoolsDown() {
        start(1, 1, 0);
        openPassTab();
        tap(view(R.id.gold_box_do));
        assertEquals("您暂时没有该宝箱哦，可以答题获得哦", toast());
        tapLater(view(R.id.silver_box_do));
        waitFor(() -> shown(R.id.debris_text) != null);
        assertEquals("恭喜获得1号银碎片", text(shown(R.id.debris_text)));
        assertEquals(1, user.debris[2][1]);
        assertFalse(view(R.id.copper_box_do).isEnabled());
        tap(shown(R.id.debris_confirm));
        waitFor(() -> text(view(R.id.copper_box_do)).equals("00:09"));
        assertEquals("x0", text(view(R.id.silver_box_amout)));
        assertFalse(view(R.id.copper_box_do).isEnabled());
        // leaving during the cooldown: its ticks no longer reach the released page
        app.pause().stop().destroy();
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    // a box the server no longer has: its message is shown, and the boxes can be opened again
    @Test
    public void openingAMissingBoxShowsTheServerMessage() {
        start(1, 0, 0);
        openPassTab();
        user.boxes[1] = 0;
        tap(view(R.id.copper_box_do));
        waitFor(() -> "您没有该等级的宝箱".equals(toast()));
        assertNull(shown(R.id.debris_text));
        assertTrue(view(R.id.copper_box_do).isEnabled());
        user.boxes[1] = 1;
        app.pause().resume();
        settle();
        tapLater(view(R.id.copper_box_do));
        waitFor(() -> shown(R.id.debris_text) != null);
    }
}
