/*
 * Robolectric tests for the quiz hub screen: the attempt counters, the category grid and where
 * each tile leads, the share popup and the rules link. Each test begins with openHub, which starts
 * a backend user and then opens the activity, keeping that user so a test can change its fields
 * and open a fresh screen to see the new state. Values that arrive from the server are awaited
 * with waitFor before anything is asserted on them.
 */
package ahd.com.yqb.activities;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ahd.com.yqb.R;
import ahd.com.yqb.view.SharePopupWindow;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.install;
import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.startedRules;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerInformationActivityTest {

    /**
     * The stub backend user behind the open screen, set only by openHub, so a test must call
     * openHub before touching it.
     */
    private User user;

    private AnswerInformationActivity openHub() {
        // The user is started before the screen opens so the activity loads this user's counts.
        user = startUser();
        return open(AnswerInformationActivity.class);
    }

    @Test
    public void showsTipCountsAndCategories() {
        AnswerInformationActivity activity = openHub();
        waitFor(() -> "03".equals(text(activity.findViewById(R.id.answer_only_left))));
        // Both counters show as two digits, so three attempts left reads "03".
        assertEquals("03", text(activity.findViewById(R.id.relive_only_left)));
        waitFor(() -> "每天答题闯关可获得宝箱奖励".equals(text(activity.findViewById(R.id.answer_warm_tip))));
        RecyclerView grid = activity.findViewById(R.id.answer_recycler);
        // The grid holds eight tiles, and the one at index 1 carries the name checked below.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("军事", text(row(grid, 1).findViewById(R.id.answer_infor_name)));
    }

    @Test
    public void aCategoryStartsItsQuizWhileAttemptsAreLeft() {
        AnswerInformationActivity activity = openHub();
        RecyclerView grid = activity.findViewById(R.id.answer_recycler);
        waitFor(() -> "03".equals(text(activity.findViewById(R.id.answer_only_left))));
        // Tiles map to quiz categories by position: index 1 gives cate 16, index 6 gives 5, and
        // index 7 gives 7, while index 0 opens the training screen instead.
        tap(row(grid, 1));
        assertEquals(16, started(activity, AnswerActivity.class).getIntExtra("cate", -1));
        tap(row(grid, 0));
        started(activity, AnswerTrainingActivity.class);
        tap(row(grid, 6));
        assertEquals(5, started(activity, AnswerActivity.class).getIntExtra("cate", -1));
        tap(row(grid, 7));
        assertEquals(7, started(activity, AnswerActivity.class).getIntExtra("cate", -1));

        // With restartsToday at 0 on the backend, a newly opened screen shows "00", and a tap on a
        // tile only raises a toast and starts no activity.
        user.restartsToday = 0;
        AnswerInformationActivity used = open(AnswerInformationActivity.class);
        waitFor(() -> "00".equals(text(used.findViewById(R.id.answer_only_left))));
        tap(row(used.findViewById(R.id.answer_recycler), 4));
        assertEquals("您今日的闯关次数已用完，，，", toast());
        assertNull(shadowOf(used).getNextStartedActivity());
    }

    @Test
    public void sharesToAnInstalledApp() {
        AnswerInformationActivity activity = openHub();
        // The get_answer_counts button opens the share popup. Sharing to QQ while it is not
        // installed keeps the popup open with a toast, but once com.tencent.mm is installed the
        // circle button closes it.
        tap(activity.findViewById(R.id.get_answer_counts));
        SharePopupWindow popup = (SharePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.qqButton);
        assertEquals("您还没有安装QQ，不能分享哦", toast());
        assertTrue(popup.isShowing());

        install("com.tencent.mm");
        tap(popup.circleButton);
        assertFalse(popup.isShowing());
    }

    @Test
    public void rulesOpenTheQuizRules() {
        AnswerInformationActivity activity = openHub();
        tap(activity.findViewById(R.id.view_rules));
        // The rules screen must be started with 11 and this title.
        startedRules(activity, 11, "答题闯关");
    }
}
