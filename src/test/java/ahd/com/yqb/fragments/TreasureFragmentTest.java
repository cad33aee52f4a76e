package ahd.com.yqb.fragments;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.AccountSettingActivity;
import ahd.com.yqb.activities.LoginActivity;
import ahd.com.yqb.activities.MoneyDetailActivity;
import ahd.com.yqb.activities.PlayExplainActivity;
import ahd.com.yqb.activities.UnlockingGoldActivity;
import ahd.com.yqb.activities.UserInformationActivity;
import ahd.com.yqb.activities.WithdrawCashActivity;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.view.CompleteDataPopupWindow;
import ahd.com.yqb.view.RegisterPopupWindow;
import ahd.com.yqb.view.SendCoinPopupWindow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.User;

import static ahd.com.yqb.GoldSupport.app;
import static ahd.com.yqb.GoldSupport.click;
import static ahd.com.yqb.GoldSupport.field;
import static ahd.com.yqb.GoldSupport.pause;
import static ahd.com.yqb.GoldSupport.settle;
import static ahd.com.yqb.GoldSupport.startUser;
import static ahd.com.yqb.GoldSupport.started;
import static ahd.com.yqb.GoldSupport.text;
import static ahd.com.yqb.GoldSupport.toast;
import static ahd.com.yqb.GoldSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wealth page of another version: no tab hosts it, so a plain activity shows it here. */
@RunWith(RobolectricTestRunner.class)
public class TreasureFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private User user;
    private ActivityController<Host> host;
    private TreasureFragment page;

    @Before
    public void setUp() {
        user = startUser();
        MainActivity.isRegistered = false;
    }

    private void show() {
        host = Robolectric.buildActivity(Host.class).setup();
        page = new TreasureFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    private void withPhone() {
        LoginUser u = app().getLoginUser();
        app().setLoginUser(new LoginUser(u.getAccount(), u.getIcon(), u.getNickname(), u.getId(), "13800138000"));
    }

    @Test
    public void wealthUnlockingListAndTipAreShown() {
        user.addGold("答题", 1234);
        user.lockGold(50, "2030-01-01 08:00");
        show();
        waitFor(() -> text(page.goldNumber).equals("1234") && page.unlockingListtt.getAdapter() != null);
        assertEquals("0", text(page.unlockGoldNumber));
        assertEquals("0.01", text(page.rate));
        assertEquals("可提现：12.34元", text(page.canGetMoney));
        assertEquals("解锁中的金币：50", text(page.unlockingNumber));
        assertEquals(1, page.unlockingListtt.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.welfareTips.getVisibility());
        assertEquals("每日签到、分享都可以获得金币", text(page.welfareTips));
    }

    @Test
    public void firstLaunchGiftGivesGoldAndNoRegisterPrompt() {
        show();
        SendCoinPopupWindow gift = (SendCoinPopupWindow) field(page, "sendCoinPopup");
        waitFor(gift::isShowing);
        click(gift.claimButton);
        waitFor(() -> text(page.goldNumber).equals("100"));
        assertFalse(gift.isShowing());
        assertTrue(user.regGoldTaken);
        assertFalse(((RegisterPopupWindow) field(page, "registerPopup")).isShowing());
    }

    @Test
    public void fourthLaunchWithoutPhoneAsksToBindThePhone() {
        SharedConfig.getInstance(app()).putInt("launch_count", 3);
        app().onCreate();
        show();
        RegisterPopupWindow register = (RegisterPopupWindow) field(page, "registerPopup");
        waitFor(register::isShowing);
        assertFalse(((SendCoinPopupWindow) field(page, "sendCoinPopup")).isShowing());
        click(register.registerButton);
        assertFalse(register.isShowing());
        assertEquals(LoginActivity.class.getName(), started(host.get()));
    }

    @Test
    public void incompleteProfileAsksToCompleteIt() {
        withPhone();
        show();
        CompleteDataPopupWindow complete = (CompleteDataPopupWindow) field(page, "completeDataPopup");
        waitFor(complete::isShowing);
        click(complete.confirmButton);
        assertFalse(complete.isShowing());
        assertEquals(UserInformationActivity.class.getName(), started(host.get()));
    }

    @Test
    public void explanationsOpenTheirDocuments() {
        show();
        int[] ids = {R.id.get_explain, R.id.currency_explain, R.id.unlock_explain};
        String[] titles = {"获取说明", "币值说明", "解锁说明"};
        for (int i = 0; i < ids.length; i++) {
            click(page.getView().findViewById(ids[i]));
            Intent intent = shadowOf(host.get()).getNextStartedActivity();
            assertEquals(PlayExplainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(7 + i, intent.getIntExtra("cate", 0));
            assertEquals(titles[i], intent.getStringExtra("title"));
            pause();
        }
    }

    @Test
    public void detailEntriesPickTheDetailTab() {
        show();
        click(page.goldNumber);
        assertEquals(MoneyDetailActivity.class.getName(), started(host.get()));
        assertTrue(TreasureFragment.isGoldDetail && !TreasureFragment.isUnlockDetail && !TreasureFragment.isRateDetail);
        pause();
        click(page.unlockGoldNumberLl);
        assertEquals(MoneyDetailActivity.class.getName(), started(host.get()));
        assertTrue(!TreasureFragment.isGoldDetail && TreasureFragment.isUnlockDetail && !TreasureFragment.isRateDetail);
        pause();
        click(page.rateLl);
        assertEquals(MoneyDetailActivity.class.getName(), started(host.get()));
        assertTrue(!TreasureFragment.isGoldDetail && !TreasureFragment.isUnlockDetail && TreasureFragment.isRateDetail);
    }

    @Test
    public void unregisteredUserCannotWithdraw() {
        show();
        click(page.cashExplain);
        assertEquals("您还没有注册，无法进行提现设置哦！", toast());
        pause();
        click(page.cashMoney);
        assertEquals("您还没有注册，不能提现哦", toast());
        assertEquals(null, started(host.get()));
    }

    @Test
    public void boundUserOpensWithdrawalSettingsAndCash() {
        withPhone();
        show();
        assertTrue(MainActivity.isRegistered);
        click(page.cashExplain);
        assertEquals(AccountSettingActivity.class.getName(), started(host.get()));
        pause();
        click(page.cashMoney);
        assertEquals(WithdrawCashActivity.class.getName(), started(host.get()));
    }

    @Test
    public void unlockingOpensOnlyWithGoldStillLocked() {
        show();
        settle();
        click(page.unlocking);
        assertEquals("没有要解锁的金币哦！", toast());
        user.lockGold(20, "2030-01-01 08:00");
        host.get().getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().show(page).commitNow();
        waitFor(() -> page.unlockingListtt.getAdapter() != null);
        pause();
        click(page.unlocking);
        assertEquals(UnlockingGoldActivity.class.getName(), started(host.get()));
    }
}
