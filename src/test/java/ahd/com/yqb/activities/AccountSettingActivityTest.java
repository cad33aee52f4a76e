/*
 * Checks the account settings screen: its password row opens SettingCodeActivity, and its
 * withdrawal-accounts row opens ManageAccountActivity, but only for a tap made a second or more
 * after the last.
 */
package ahd.com.yqb.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.tapLater;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    @Test
    public void rowsOpenPasswordAndAccountsScreensOneTapPerSecond() {
        startUser();
        AccountSettingActivity activity = open(AccountSettingActivity.class);
        tap(activity.passwordRe);
        started(activity, SettingCodeActivity.class);
        tap(activity.getMoneyAccount);
        // This tap comes within the click guard's second of the password row's tap, so it starts
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tapLater(activity.getMoneyAccount);
        started(activity, ManageAccountActivity.class);
    }
}
