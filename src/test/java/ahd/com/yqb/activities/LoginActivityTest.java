/*
 * Tests the phone binding screen. Asking for a code with a malformed number is refused on the
 * device, and the server holds no code for it. A valid number swaps the button for a countdown.
 * Binding needs both fields and fails on a wrong code. With the server's code, it finishes the
 * screen and stores the number on both the backend user and the app's login user.
 */
package ahd.com.yqb.activities;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.app;
import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.server;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800138000";
    private User user;
    private LoginActivity activity;

    @Before
    public void setUp() {
        user = startUser();
        activity = open(LoginActivity.class);
    }

    @Test
    public void codeIsSentOnlyToAValidPhone() {
        // Though eleven digits long, this number is refused before any request, so the server
        // records no code for it.
        activity.inputPhone.setText("12345678901");
        tap(activity.identify);
        assertEquals("请输入正确的手机号码！！！", toast());
        assertNull(server().captcha("12345678901"));

        activity.inputPhone.setText(PHONE);
        tap(activity.identify);
        waitFor(() -> activity.identify.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.identifyCountDown.getVisibility());
        assertTrue(server().captcha(PHONE) != null);
    }

    @Test
    public void phoneIsBoundWithTheRightCode() {
        activity.inputPhone.setText(PHONE);
        // With no code typed, binding is refused on the device with a toast.
        tap(activity.login);
        assertEquals("请输入正确的手机号码和验证码", toast());

        tap(activity.identify);
        waitFor(() -> server().captcha(PHONE) != null);
        activity.inputIdentify.setText("0000");
        tap(activity.login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(activity.isFinishing());

        // The code the server issued for this phone is read back so the test can type the right
        // one.
        activity.inputIdentify.setText(server().captcha(PHONE));
        tap(activity.login);
        waitFor(() -> "绑定成功".equals(toast()));
        assertTrue(activity.isFinishing());
        assertEquals(PHONE, user.mobile);
        assertEquals(PHONE, app().getLoginUser().getMobile());
    }
}
