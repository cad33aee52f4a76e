package ahd.com.yqb.activities;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import stub.backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 填写邀请码 (job 94). */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {
    private User user;
    private InviteCodeActivity activity;

    @Before
    public void setUp() {
        user = ProfileSupport.register(true);
        activity = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
    }

    private void submit(String code) {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.invite_code_et)).setText(code);
        ProfileSupport.click(activity.findViewById(R.id.invite_code_sure));
    }

    @Test
    public void inviterCodeIsSavedAndTheScreenCloses() {
        User inviter = ProfileSupport.register(false);
        submit(inviter.inviteCode);
        assertTrue(TestSupport.waitUntil(() -> "填写成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(activity.isFinishing());
        assertEquals(inviter.inviteCode, user.beInviteCode);
    }

    @Test
    public void emptyInputIsNotSentAndServerRefusalIsShown() {
        submit("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        submit("NOPE");
        assertTrue(TestSupport.waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertNull(user.beInviteCode);
    }
}
