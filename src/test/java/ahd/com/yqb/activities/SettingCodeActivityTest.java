/*
 * Tests setting the six-digit trade password. Digits typed into the password layout build up
 * across calls. A confirm with fewer than six digits is refused without touching the user, and a
 * confirm with six stores them and closes the screen. A failing request shows a failure toast,
 * hides the loading and keeps the screen open.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.typeDigits;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingCodeActivityTest {

    @Test
    public void tradePasswordIsSetFromTheDigits() {
        User user = startUser();
        SettingCodeActivity activity = open(SettingCodeActivity.class);
        // Three digits trigger the six-digit toast. Typing 456 afterwards continues the same
        // entry, so the second confirm sends 123456.
        typeDigits(activity.passLayout, "123");
        tap(activity.confirmPass);
        waitFor(() -> "密码必须是6位数字".equals(toast()));
        assertFalse(activity.isFinishing());
        // tradePassword stays null, so the short entry never reached the backend.
        assertNull(user.tradePassword);

        typeDigits(activity.passLayout, "456");
        tap(activity.confirmPass);
        waitFor(() -> "设置密码成功".equals(toast()));
        assertTrue(activity.isFinishing());
        assertEquals("123456", user.tradePassword);
    }

    // a request that fails on its way: the loading goes and the user is told
    @Test
    public void failedRequestSaysSo() {
        startUser();
        SettingCodeActivity activity = open(SettingCodeActivity.class);
        TestSupport.failing("/setTradePassword", () -> {
            typeDigits(activity.passLayout, "123456");
            tap(activity.confirmPass);
            waitFor(() -> "设置密码失败，请稍后再试".equals(toast()));
            assertFalse(TestSupport.loadingShown());
            assertFalse(activity.isFinishing());
        });
    }
}
