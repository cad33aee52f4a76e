package ahd.com.yqb.activities;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ahd.com.yqb.R;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.startApp;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.tapLater;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnswerTrainingActivityTest {

    private AnswerTrainingActivity activity;
    private User user;

    @Before
    public void setUp() {
        startApp();
        user = user();
        activity = open(AnswerTrainingActivity.class);
        assertTrue(waitUntil(() -> text(activity.questionContent).equals("中国的首都是哪里？")));
    }

    private int fill(View option) {
        return ((GradientDrawable) option.getBackground()).getColor().getDefaultColor();
    }

    /** answer_next takes one tap a second (by the wall clock). */
    private void next() {
        tapLater(activity.answerNext);
    }

    // an option tapped while no question has arrived does nothing
    @Test
    public void tapWithoutAQuestionDoesNothing() {
        ahd.com.yqb.TestSupport.failing("/debris/replyProblemDrill", () -> {
            AnswerTrainingActivity early = open(AnswerTrainingActivity.class);
            ahd.com.yqb.TestSupport.settle();
            tap(early.answerAL);
            assertTrue(early.answerBL.isEnabled());
        });
    }

    // the right option turns green with a tick; a wrong one red with a cross, the right one green
    @Test
    public void tappingAnOptionMarksItAndTheRightOne() {
        int green = activity.getResources().getColor(R.color.answer_ok_light);
        tap(activity.answerAL);
        assertEquals(View.VISIBLE, activity.answerAOk.getVisibility());
        assertEquals(green, fill(activity.answerAL));
        assertFalse(activity.answerBL.isEnabled());

        next();
        assertEquals("一年有几个月？", text(activity.questionContent));
        assertEquals(View.INVISIBLE, activity.answerDL.getVisibility());
        assertTrue(activity.answerAL.isEnabled());
        tap(activity.answerCL);
        assertEquals(View.VISIBLE, activity.answerCError.getVisibility());
        assertEquals(activity.getResources().getColor(R.color.answer_error_light), fill(activity.answerCL));
        assertEquals(green, fill(activity.answerBL));
        assertEquals(View.GONE, activity.answerBOk.getVisibility());
    }

    // next shows the next question; every 3rd one plays a video, full-screen and reward in turn
    // (each reported to the server); after the last question a new batch loads
    @Test
    public void nextShowsQuestionsAdsAndANewBatch() {
        int lively = user.livelyAd;
        next();
        next();
        assertEquals("水的化学式是什么？", text(activity.questionContent));
        assertEquals(lively, user.livelyAd);
        next();
        assertEquals("太阳从哪边升起？", text(activity.questionContent));
        assertTrue(waitUntil(() -> user.livelyAd == lively + 5));
        next();
        assertTrue(waitUntil(() -> text(activity.questionContent).equals("中国的首都是哪里？")));
        next();
        next();
        next();
        assertTrue(waitUntil(() -> user.livelyAd == lively + 10));
    }
}
