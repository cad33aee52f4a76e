/*
 * Drives the profile tab and the invite-code, feedback and about screens its rows open. Tests edit
 * the stubbed User, switch to tab 4 and wait for the name text, which marks that the profile
 * answer has been applied. Rows sit at fixed positions: 0 is the own invite code, 1 the inviter
 * code, 2 feedback and 3 version. Coming back to the tab is simulated with pause and resume.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.AboutUsActivity;
import ahd.com.yqb.activities.FeedbackActivity;
import ahd.com.yqb.activities.InviteCodeActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.register;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.startAfterGuide;
import static ahd.com.yqb.TestSupport.tab;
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
public class MineFragmentTest {

    /**
     * Reads the text of the view with this id inside the row at position i.
     */
    private static String cell(RecyclerView rows, int i, int id) {
        return text(row(rows, i).findViewById(id));
    }

    /** The profile tab of the started app, once its rows are there. */
    private static RecyclerView openRows(MainActivity main) {
        tab(main, 4, MineFragment.class);
        RecyclerView rows = main.findViewById(R.id.mine_re);
        // Waiting for the adapter ensures the rows exist before callers tap them by position.
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    // a user without a signature shows an empty one
    @Test
    public void noSignatureShowsAnEmptyOne() {
        MainActivity main = startAfterGuide().get();
        user().nickname = "小明";
        // With sign null the label keeps only its prefix rather than showing null.
        user().sign = null;
        tab(main, 4, MineFragment.class);
        waitFor(() -> text(main.findViewById(R.id.user_name)).equals("小明"));
        assertEquals("签名：", text(main.findViewById(R.id.signature)));
    }

    @Test
    public void profileTabShowsUserAndInviteRows() {
        MainActivity main = startAfterGuide().get();
        User u = user();
        u.nickname = "小明";
        u.age = 20;
        u.gender = 2;
        u.industry = "教育";
        // An 18-character signature: the label keeps the first 16 characters and appends "...", as
        // the assert below shows.
        u.sign = "一二三四五六七八九十一二三四五六七八";
        u.beInviteCode = "YQ1001";
        tab(main, 4, MineFragment.class);
        waitFor(() -> text(main.findViewById(R.id.user_name)).equals("小明"));
        assertEquals("账号：" + u.account, text(main.findViewById(R.id.account)));
        assertEquals("20", text(main.findViewById(R.id.user_age)));
        assertEquals("教育", text(main.findViewById(R.id.user_tag)));
        assertEquals("签名：一二三四五六七八九十一二三四五六...", text(main.findViewById(R.id.signature)));
        RecyclerView rows = main.findViewById(R.id.mine_re);
        // Four rows: own code, inviter code, feedback and version.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(u.inviteCode, cell(rows, 0, R.id.mine_item_value));
        assertEquals("YQ1001", cell(rows, 1, R.id.mine_item_value));
        assertEquals("版本信息", cell(rows, 3, R.id.mine_item_title));
    }

    @Test
    public void inviterRowTakesTheInviterCodeOnce() {
        ActivityController<MainActivity> c = startAfterGuide();
        MainActivity main = c.get();
        RecyclerView rows = openRows(main);
        // The settings entry is not available and only toasts.
        tapLater(main.findViewById(R.id.setting));
        assertEquals("暂时还不能设置哦", toast());
        // A second user registered under a unique name supplies a real invite code to enter.
        User inviter = register("inviter_" + System.nanoTime());
        tapLater(row(rows, 1));
        InviteCodeActivity invite = open(main, InviteCodeActivity.class);
        ((EditText) invite.findViewById(R.id.invite_code_et)).setText(inviter.inviteCode);
        tap(invite.findViewById(R.id.invite_code_sure));
        // The invite screen finishes after the server accepts the code, so its finishing marks the
        // reply.
        waitFor(invite::isFinishing);
        assertEquals("填写成功", toast());
        assertEquals(inviter.inviteCode, user().beInviteCode);
        // back on the tab, the row shows the inviter and opens nothing more
        c.pause().resume();
        waitFor(() -> inviter.inviteCode.equals(cell(rows, 1, R.id.mine_item_value)));
        tapLater(row(rows, 1));
        // Once an inviter is set, tapping its row starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedbackRowSendsTheText() {
        MainActivity main = startAfterGuide().get();
        tapLater(row(openRows(main), 2));
        FeedbackActivity feedback = open(main, FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.feedback_submit);
        // An empty submit only toasts the request for text.
        tap(submit);
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望多一些题目");
        tapLater(submit);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        assertTrue(user().feedback.contains("希望多一些题目"));
    }

    @Test
    public void versionRowShowsTheAppVersion() {
        MainActivity main = startAfterGuide().get();
        tapLater(row(openRows(main), 3));
        AboutUsActivity about = open(main, AboutUsActivity.class);
        // The about screen shows the app's version name, which is 1.0 in this build.
        assertEquals("当前版本：1.0", text(about.findViewById(R.id.about_version)));
    }

    @Test
    public void needRefreshReloadsPastTheCache() {
        ActivityController<MainActivity> c = startAfterGuide();
        MainActivity main = c.get();
        User u = user();
        tab(main, 4, MineFragment.class);
        waitFor(() -> text(main.findViewById(R.id.user_name)).equals(u.nickname));
        u.nickname = "新昵称";
        // as InviteCodeActivity does on its reply, then back to the tab
        MineFragment.needRefresh = true;
        // Resuming with needRefresh set makes the tab fetch the profile again instead of keeping
        // the cached name, and the flag is cleared afterwards.
        c.pause().resume();
        waitFor(() -> text(main.findViewById(R.id.user_name)).equals("新昵称"));
        assertFalse(MineFragment.needRefresh);
    }
}
