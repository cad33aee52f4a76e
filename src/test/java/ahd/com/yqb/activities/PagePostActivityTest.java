/*
 * Tests the follow-account task screen opened with id 9. The tests cover its task list, uploading
 * a screenshot that enables a row's claim button, claiming the gold, and failed requests. They
 * also cover the follow button, which launches another app only when a launcher activity for it
 * exists, and the title's rules button, which opens an image explanation. Each test starts a
 * backend user first, and the button helper looks a view up by id inside one list row.
 */
package ahd.com.yqb.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.assertFullWidthImage;
import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.serveImages;
import static ahd.com.yqb.TestSupport.pickPicture;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.stopServingImages;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagePostActivityTest {

    private static View button(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    @Test
    public void listsTheTasksAndClaimsGoldAfterAScreenshot() {
        User user = startUser();
        PagePostActivity activity = open(PagePostActivity.class, "id", 9);
        RecyclerView list = activity.findViewById(R.id.wechat_account_re);
        assertEquals("关注公众号", text(button(list, 0, R.id.wechat_account_name)));
        assertEquals("关注公众号并置顶", text(button(list, 1, R.id.wechat_account_name)));
        // Row 0's claim button starts disabled because nothing has been uploaded for its task.
        assertFalse(button(list, 0, R.id.wechat_get).isEnabled());

        tap(button(list, 1, R.id.wechat_shot));
        pickPicture(activity, false);
        waitFor(() -> "上传图片成功".equals(toast()));
        // The upload records progress 1 under the user's task key 2, the task behind row 1. Only
        // after that does row 1's claim button become enabled.
        assertEquals(1, (int) user.tasks.get(2));
        waitFor(() -> button(list, 1, R.id.wechat_get).isEnabled());

        tap(button(list, 1, R.id.wechat_get));
        waitFor(() -> "已领取".equals(text(button(list, 1, R.id.wechat_get))));
        // Claiming leaves the user with 50 gold and turns the button into a disabled 已领取 label, so
        // the same task can't be claimed twice.
        assertEquals(50, user.gold);
        assertFalse(button(list, 1, R.id.wechat_get).isEnabled());
    }

    // a list or a screenshot that fails on its way: the loading goes, and a failed upload says so
    @Test
    public void failuresHideTheLoading() {
        startUser();
        // The list request fails while the screen opens; once everything has settled, no loading
        // indicator may remain.
        TestSupport.failing("/userWelfareListTask", () -> {
            open(PagePostActivity.class, "id", 9);
            TestSupport.settle();
            assertFalse(TestSupport.loadingShown());
        });
        PagePostActivity activity = open(PagePostActivity.class, "id", 9);
        RecyclerView list = activity.findViewById(R.id.wechat_account_re);
        // With the list already loaded, only the upload request fails. The failure toast must
        // appear and the loading must be gone.
        TestSupport.failing("/actionWelfare", () -> {
            tap(button(list, 1, R.id.wechat_shot));
            pickPicture(activity, false);
            waitFor(() -> "上传图片失败，请稍后再试".equals(toast()));
            assertFalse(TestSupport.loadingShown());
        });
    }

    @Test
    public void focusOpensWeChatWhenItIsThere() {
        startUser();
        // checkActivities(true) makes Robolectric's startActivity throw for intents that resolve
        // to no registered activity, so launching a missing app fails as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PagePostActivity activity = open(PagePostActivity.class, "id", 9);
        RecyclerView list = activity.findViewById(R.id.wechat_account_re);
        tap(button(list, 0, R.id.wechat_focus));
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", toast());

        // Registering the component with a MAIN/LAUNCHER filter makes the package look installed
        // and launchable. The second tap must then start exactly that component and show no toast.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        ShadowToast.reset();
        tap(button(list, 0, R.id.wechat_focus));
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(weChat, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void rulesOpenTheFollowAccountRules() {
        startUser();
        PagePostActivity activity = open(PagePostActivity.class, "id", 9);
        TestSupport.settle();
        View rules = activity.findViewById(R.id.base_title_right);
        assertEquals("规则", text(rules));
        tap(rules);
        // Image requests are captured from here on so that the first URL the explanation screen
        // loads can be checked. The finally block undoes the capture even when an assertion fails.
        List<String> images = serveImages();
        try {
            PagePostExplainActivity explain = open(activity, PagePostExplainActivity.class);
            assertEquals("关注公众号规则", text(explain.findViewById(R.id.base_title_text)));
            assertFullWidthImage(explain, R.id.pagePost_rule);
            assertEquals("https://www.server.example/img/help_5.png", images.get(0));
        } finally {
            stopServingImages();
        }
    }
}
