package ahd.com.yqb.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static ahd.com.yqb.GoldSupport.click;
import static ahd.com.yqb.GoldSupport.pause;
import static ahd.com.yqb.GoldSupport.startUser;
import static ahd.com.yqb.GoldSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    @Test
    public void rowsOpenPasswordAndAccountsScreensOneTapPerSecond() {
        startUser();
        AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        click(activity.passwordRe);
        assertEquals(SettingCodeActivity.class.getName(), started(activity));
        click(activity.getMoneyAccount);
        assertNull(started(activity));
        pause();
        click(activity.getMoneyAccount);
        assertEquals(ManageAccountActivity.class.getName(), started(activity));
    }
}
