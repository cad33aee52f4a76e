/*
 * Tests the invite-code screen's failures. An empty code is caught on the device with a toast. An
 * unknown code goes to the server, whose refusal shows as a toast, leaves the screen open and
 * keeps the user's inviter code null.
 */
package ahd.com.yqb.activities;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ahd.com.yqb.R;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.signIn;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** 填写邀请码: its failures; the code saved, through the profile tab's inviter row, in MineFragmentTest. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {
    private User user;
    private InviteCodeActivity activity;

    @Before
    public void setUp() {
        user = signIn();
        activity = open(InviteCodeActivity.class);
    }

    private void submit(String code) {
        // Clearing earlier toasts means toast() reads only this submission's message, so the wait
        // for the server's refusal cannot match a stale one.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.invite_code_et)).setText(code);
        tap(activity.findViewById(R.id.invite_code_sure));
    }

    @Test
    public void emptyInputIsNotSentAndServerRefusalIsShown() {
        submit("");
        assertEquals("请输入内容", toast());
        submit("NOPE");
        waitFor(() -> "邀请码不存在".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(user.beInviteCode);
    }
}
