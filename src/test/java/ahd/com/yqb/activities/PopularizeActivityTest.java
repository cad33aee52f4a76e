/*
 * Tests the group-share task screen opened with id 5. Each share button refuses with its own toast
 * while its app is missing, and an installed app starts the share behind a progress dialog. A
 * proof picture uploads through either picker choice, failed requests clear the loading, and the
 * title's right button opens rules document 4 titled 群发规则. openWithShareDoc waits until the
 * private taskId reads 7, so the screen's task is known before anything is tapped or uploaded.
 */
package ahd.com.yqb.activities;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.install;
import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.pickPicture;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.startedRules;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PopularizeActivityTest {

    /**
     * Set by openWithShareDoc; tests that use that helper read it to check which task an upload
     * recorded.
     */
    private User user;

    private PopularizeActivity openWithShareDoc() {
        user = startUser();
        PopularizeActivity activity = open(PopularizeActivity.class, "id", 5);
        waitFor(() -> ReflectionHelpers.<Integer>getField(activity, "taskId") == 7);
        return activity;
    }

    @Test
    public void sharesOnlyToInstalledApps() {
        PopularizeActivity activity = openWithShareDoc();
        // buttons and toasts are matched by index: tapping button i must show toast i.
        View[] buttons = {activity.qqShare, activity.wechatShare, activity.qqZoneShare, activity.wechatCircleShare, activity.sinaShare};
        String[] toasts = {"您还没有安装QQ，不能分享哦", "您还没有安装微信，不能分享哦", "您还没有安装QQ，不能分享到QQ空间哦",
                "您还没有安装微信，不能分享朋友圈哦", "您还没有安装新浪微博，不能分享哦"};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            assertEquals(toasts[i], toast());
        }

        ShadowToast.reset();
        // After the package is marked installed, the share must show the screen's own
        // progressDialog and then dismiss it, with no toast at any point.
        install("com.sina.weibo");
        tap(activity.sinaShare);
        waitFor(() -> ShadowDialog.getLatestDialog() == ReflectionHelpers.getField(activity, "progressDialog"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the share started and came back
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void uploadsAProofFromTheAlbumOrTheCamera() {
        PopularizeActivity activity = openWithShareDoc();
        tap(activity.upCut);
        pickPicture(activity, false);
        waitFor(() -> "上传图片成功".equals(toast()));
        // The upload stores progress 1 under task 7, the taskId the screen was waiting for.
        assertEquals(1, (int) user.tasks.get(7));

        ShadowToast.reset();
        tap(activity.upCut);
        pickPicture(activity, true);
        waitFor(() -> "上传图片成功".equals(toast()));
    }

    // a help text or a proof that fails on its way: the loading goes, and a failed upload says so
    @Test
    public void failuresHideTheLoading() {
        startUser();
        TestSupport.failing("/getHelpText", () -> {
            open(PopularizeActivity.class, "id", 5);
            TestSupport.settle();
            assertFalse(TestSupport.loadingShown());
        });
        // A new screen is opened once the help text answers again, so the upload failure is tested
        // with a known taskId.
        PopularizeActivity activity = openWithShareDoc();
        TestSupport.failing("/actionWelfare", () -> {
            tap(activity.upCut);
            pickPicture(activity, false);
            waitFor(() -> "上传图片失败，请稍后再试".equals(toast()));
            assertFalse(TestSupport.loadingShown());
        });
    }

    @Test
    public void rulesButtonOpensTheGroupShareRules() {
        PopularizeActivity activity = openWithShareDoc();
        tap(activity.findViewById(R.id.base_title_right));
        startedRules(activity, 4, "群发规则");
    }
}
