package ahd.com.yqb.activities;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ahd.com.yqb.R;
import stub.backend.User;

import static ahd.com.yqb.WelfareSupport.click;
import static ahd.com.yqb.WelfareSupport.install;
import static ahd.com.yqb.WelfareSupport.open;
import static ahd.com.yqb.WelfareSupport.pickPicture;
import static ahd.com.yqb.WelfareSupport.startUser;
import static ahd.com.yqb.WelfareSupport.toast;
import static ahd.com.yqb.WelfareSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopularizeActivityTest {

    private User user;

    private PopularizeActivity openWithShareDoc() {
        user = startUser();
        PopularizeActivity activity = open(PopularizeActivity.class, 5);
        waitFor(() -> ReflectionHelpers.<Integer>getField(activity, "taskId") == 7);
        return activity;
    }

    @Test
    public void sharesOnlyToInstalledApps() {
        PopularizeActivity activity = openWithShareDoc();
        View[] buttons = {activity.qqShare, activity.wechatShare, activity.qqZoneShare, activity.wechatCircleShare, activity.sinaShare};
        String[] toasts = {"您还没有安装QQ，不能分享哦", "您还没有安装微信，不能分享哦", "您还没有安装QQ，不能分享到QQ空间哦",
                "您还没有安装微信，不能分享朋友圈哦", "您还没有安装新浪微博，不能分享哦"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(toasts[i], toast());
        }

        ShadowToast.reset();
        install("com.sina.weibo");
        click(activity.sinaShare);
        waitFor(() -> ShadowDialog.getLatestDialog() == ReflectionHelpers.getField(activity, "progressDialog"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the share started and came back
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void uploadsAProofFromTheAlbumOrTheCamera() {
        PopularizeActivity activity = openWithShareDoc();
        click(activity.upCut);
        pickPicture(activity, false);
        waitFor(() -> "上传图片成功".equals(toast()));
        assertEquals(1, (int) user.tasks.get(7));

        ShadowToast.reset();
        click(activity.upCut);
        pickPicture(activity, true);
        waitFor(() -> "上传图片成功".equals(toast()));
    }

    @Test
    public void rulesButtonOpensTheGroupShareRules() {
        PopularizeActivity activity = openWithShareDoc();
        click(activity.findViewById(R.id.base_title_right));
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayExplainActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(4, rules.getIntExtra("cate", 0));
        assertEquals("群发规则", rules.getStringExtra("title"));
    }
}
