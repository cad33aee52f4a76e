package ahd.com.yqb.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import ahd.com.yqb.view.AnswerCorrectPopupWindow;
import ahd.com.yqb.view.AnswerErrorPopupWindow;
import ahd.com.yqb.view.AnswerInviteFriendsPopupWindow;
import ahd.com.yqb.view.AnswerPassPopupWindow;
import stub.backend.BackendServer;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.app;
import static ahd.com.yqb.TestSupport.install;
import static ahd.com.yqb.TestSupport.server;
import static ahd.com.yqb.TestSupport.startApp;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    private final BackendServer server = server();
    private ActivityController<AnswerActivity> controller;
    private AnswerActivity activity;
    private User user;

    @Before
    public void setUp() {
        startApp();
        user = user();
        user.revives = 3;
        user.restartsToday = 3;
    }

    @After
    public void tearDown() {
        server.answerStatus("/debris/addUserArticleBox", 0);
        server.answerStatus("/debris/proceed", 0);
        // the countdown is a thread of its own: stop it, so that it posts nothing into later tests
        if (activity != null && field("downTime") != null) ReflectionHelpers.callInstanceMethod(field("downTime"), "setRunning",
                ClassParameter.from(boolean.class, false));
    }

    /** Opens the quiz as PassFragment does (no extras). */
    private void start() {
        controller = Robolectric.buildActivity(AnswerActivity.class).setup();
        activity = controller.get();
        waitFor("第一关 第1题");
    }

    private void waitFor(String order) {
        assertTrue(waitUntil(() -> text(activity.questionOrder).equals(order)));
    }

    /** Step k of every gate has its right answer at option k. */
    private void passGate() {
        tap(activity.answerAL);
        tap(activity.answerBL);
        tap(activity.answerCL);
    }

    private <T> T field(String name) {
        return ReflectionHelpers.getField(activity, name);
    }

    // right answers lead through the gate's questions to the gate-pass popup
    @Test
    public void answeringAGateShowsItsPassPopup() {
        start();
        assertEquals("复活次数：3", text(activity.reviveCount));
        tap(activity.answerAL);
        assertEquals("第一关 第2题", text(activity.questionOrder));
        assertEquals(View.INVISIBLE, activity.answerDL.getVisibility());
        tap(activity.answerBL);
        tap(activity.answerCL);
        AnswerCorrectPopupWindow popup = field("correctPopup");
        assertTrue(popup.isShowing());
        assertEquals("恭喜通过第一关", text(popup.titleText));
        assertEquals("铜宝箱:x1银宝箱:x0", text(popup.rewardText));
        ForegroundColorSpan label = ((Spanned) popup.rewardText.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(activity.getResources().getColor(R.color.white_ee), label.getForegroundColor());
        assertEquals(View.VISIBLE, activity.answerOk.getVisibility());
    }

    // a wrong answer stops the run: revive popup while revives are left, else the share popup
    @Test
    public void aWrongAnswerOffersARevivalOrElseASharing() {
        start();
        tap(activity.answerBL);
        AnswerErrorPopupWindow error = field("errorPopup");
        assertTrue(error.isShowing());
        assertEquals("回答错误", text(error.titleText));
        assertEquals(View.VISIBLE, activity.answerBError.getVisibility());
        assertFalse(activity.answerAL.isEnabled());
        tap(error.closeButton);
        assertTrue(activity.isFinishing());

        user.revives = 0;
        start();
        tap(activity.answerDL);
        AnswerInviteFriendsPopupWindow invite = field("inviteFriendsPopup");
        assertTrue(invite.isShowing());
        assertEquals("回答错误", text(invite.titleText));
    }

    // after 20 s without an answer the time-out popup shows
    @Test
    public void theCountdownRunsOutAfterTwentySeconds() {
        start();
        AnswerErrorPopupWindow error = field("errorPopup");
        // each tick is a real second slept on the countdown's thread
        for (int i = 0; i < 3 && !error.isShowing(); i++) {
            waitUntil(error::isShowing);
        }
        assertTrue(error.isShowing());
        assertEquals("答题超时", text(error.titleText));
        assertEquals("00", text(activity.answerCountDown));
    }

    // the gate-pass popup's continue plays a video, then the next gate's questions come
    @Test
    public void continuingAfterAVideoOpensTheNextGate() {
        start();
        passGate();
        AnswerCorrectPopupWindow popup = field("correctPopup");
        tap(popup.continueButton);
        assertFalse(popup.isShowing());
        waitFor("第二关 第1题");
        assertEquals("第2关第1题：21 + 3 = ?", text(activity.questionContent));
    }

    // without a loaded video, continue keeps the popup so the next gate can still be reached
    @Test
    public void continueWithoutAVideoKeepsThePopup() {
        start();
        passGate();
        ReflectionHelpers.setField(activity, "rewardVideoAd", null);
        AnswerCorrectPopupWindow popup = field("correctPopup");
        tap(popup.continueButton);
        assertEquals("请先加载广告", TestSupport.toast());
        assertTrue(popup.isShowing());
    }

    // without a saved user there is nothing to answer
    @Test
    public void noUserAsksNothing() {
        assertTrue(new java.io.File(app().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "yqb/user.txt").delete());
        Robolectric.buildActivity(AnswerActivity.class).setup();
        assertEquals("信息为空，不能答题哦", TestSupport.toast());
    }

    // closing the gate-pass popup collects the gate's boxes and closes the quiz
    @Test
    public void stoppingCollectsTheGateReward() {
        start();
        int copper = user.boxes[1];
        passGate();
        tap(((AnswerCorrectPopupWindow) field("correctPopup")).closeButton);
        assertTrue(activity.isFinishing());
        assertTrue(waitUntil(() -> user.boxes[1] == copper + 1));

        server.answerStatus("/debris/addUserArticleBox", 500);
        start();
        passGate();
        tap(((AnswerCorrectPopupWindow) field("correctPopup")).closeButton);
        assertTrue(waitUntil(() -> "领取奖励失败".equals(toast())));
        assertEquals(copper + 1, user.boxes[1]);
    }

    // gate 5 ends the run with the "通关" popup, whose confirm collects the last reward
    @Test
    public void passingGateFiveEndsTheRun() {
        start();
        String[] gates = {"二", "三", "四", "五"};
        for (String gate : gates) {
            passGate();
            tap(((AnswerCorrectPopupWindow) field("correctPopup")).continueButton);
            waitFor("第" + gate + "关 第1题");
            // the video covered the quiz: back from it, the next video is loaded
            controller.pause().resume();
            ShadowLooper.idleMainLooper();
        }
        int silver = user.boxes[2];
        int gold = user.boxes[3];
        passGate();
        AnswerPassPopupWindow pass = field("passPopup");
        assertTrue(pass.isShowing());
        assertEquals("银宝箱:x3金宝箱:x2", text(pass.rewardText));
        tap(pass.confirmButton);
        assertTrue(activity.isFinishing());
        assertTrue(waitUntil(() -> user.boxes[2] == silver + 3 && user.boxes[3] == gold + 2));
    }

    // revive plays a video, then the same gate is asked again; a refusal or an error says "复活失败"
    @Test
    public void revivingReloadsTheGate() {
        start();
        tap(activity.answerAL);
        tap(activity.answerAL);
        AnswerErrorPopupWindow error = field("errorPopup");
        tap(error.reviveButton);
        assertTrue(waitUntil(() -> text(activity.reviveCount).equals("复活次数：2")));
        assertEquals("第一关 第1题", text(activity.questionOrder));
        assertTrue(activity.answerAL.isEnabled());

        start();
        tap(activity.answerBL);
        user.revives = 0;
        tap(((AnswerErrorPopupWindow) field("errorPopup")).reviveButton);
        assertTrue(waitUntil(() -> "复活失败复活次数不足".equals(toast())));

        user.revives = 1;
        server.answerStatus("/debris/proceed", 500);
        start();
        tap(activity.answerBL);
        tap(((AnswerErrorPopupWindow) field("errorPopup")).reviveButton);
        assertTrue(waitUntil(() -> "复活失败".equals(toast())));
    }

    // with no revive left, sharing to WeChat earns an attempt and closes the quiz
    @Test
    public void sharingAfterALossEarnsAnAttempt() {
        user.revives = 0;
        start();
        tap(activity.answerBL);
        AnswerInviteFriendsPopupWindow invite = field("inviteFriendsPopup");
        tap(invite.inviteButton);
        assertEquals(View.VISIBLE, invite.sharePanel.getVisibility());
        tap(invite.weixinButton);
        assertEquals("您还没有安装微信，不能分享哦", toast());

        install("com.tencent.mm");
        int extra = user.extraRestarts;
        tap(invite.weixinButton);
        assertFalse(invite.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(waitUntil(() -> user.extraRestarts == extra + 1));
    }

    // quitting while the countdown runs asks first; once it has stopped the quiz closes at once
    @Test
    public void quittingDuringTheCountdownAsksFirst() {
        start();
        tap(activity.answerLeftGateCopy);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您正在答题，确定退出？", text(dialog.findViewById(android.R.id.message)));
        assertFalse(activity.isFinishing());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());

        start();
        passGate();
        tap(activity.answerLeftGateCopy);
        assertTrue(activity.isFinishing());
    }
}
