/*
 * Tests TreasureFragment added directly to a bare AppCompatActivity. setUp starts a stub user and
 * clears MainActivity.isRegistered. Each test then changes the user, the stored login or the
 * launch count before show() adds the fragment, because the fragment reads these as it starts.
 * Popups are reached through private fields by reflection, and navigation is checked with started
 * and startedRules.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.TestSupport;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.AccountSettingActivity;
import ahd.com.yqb.activities.LoginActivity;
import ahd.com.yqb.activities.MoneyDetailActivity;
import ahd.com.yqb.activities.UnlockingGoldActivity;
import ahd.com.yqb.activities.UserInformationActivity;
import ahd.com.yqb.activities.WithdrawCashActivity;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.view.CompleteDataPopupWindow;
import ahd.com.yqb.view.RegisterPopupWindow;
import ahd.com.yqb.view.SendCoinPopupWindow;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.app;
import static ahd.com.yqb.TestSupport.settle;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.startedRules;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.tapLater;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wealth page of another version: no tab hosts it, so a plain activity shows it here. */
@RunWith(RobolectricTestRunner.class)
public class TreasureFragmentTest {

    /**
     * Sets the app theme before super.onCreate, so the AppCompat views of the hosted fragments
     * inflate with it.
     */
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
        // The flag is static and outlives a test; resetting it stops a bound-phone test from
        // leaving the next one registered.
        MainActivity.isRegistered = false;
    }

    private void show() {
        host = Robolectric.buildActivity(Host.class).setup();
        page = new TreasureFragment();
        // commitNow adds the fragment synchronously, so its view and fields exist when show
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    /**
     * Stores the same account, icon, nickname and id plus a phone number, which the fragment then
     * treats as a registered user.
     */
    private void withPhone() {
        LoginUser u = app().getLoginUser();
        app().setLoginUser(new LoginUser(u.getAccount(), u.getIcon(), u.getNickname(), u.getId(), "13800138000"));
    }

    @Test
    public void wealthUnlockingListAndTipAreShown() {
        // 1234 gold at rate 0.01 gives 12.34 yuan withdrawable, as the assert below expects.
        user.addGold("答题", 1234);
        // Gold locked until a future time appears as the unlocking count of 50 and as one list
        // row.
        user.lockGold(50, "2030-01-01 08:00");
        show();
        waitFor(() -> text(page.goldNumber).equals("1234") && page.unlockingListtt.getAdapter() != null
                && page.welfareTips.getVisibility() == View.VISIBLE);
        assertEquals("0", text(page.unlockGoldNumber));
        assertEquals("0.01", text(page.rate));
        assertEquals("可提现：12.34元", text(page.canGetMoney));
        assertEquals("解锁中的金币：50", text(page.unlockingNumber));
        assertEquals(1, page.unlockingListtt.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.welfareTips.getVisibility());
        assertEquals("每日签到、分享都可以获得金币", text(page.welfareTips));
    }

    // leaving before the answers and the first-launch gift: neither reaches the released page
    @Test
    public void leavingBeforeTheAnswersAndTheGift() {
        show();
        TestSupport.answersWaiting();
        host.pause().stop().destroy();
        settle();
    }

    @Test
    public void firstLaunchGiftGivesGoldAndNoRegisterPrompt() {
        show();
        // The popups live in private fields of the fragment and are read here by reflection.
        SendCoinPopupWindow gift = ReflectionHelpers.getField(page, "sendCoinPopup");
        waitFor(gift::isShowing);
        tap(gift.claimButton);
        // Claiming the first-launch gift brings the gold to 100 once the fragment updates its
        // text.
        waitFor(() -> text(page.goldNumber).equals("100"));
        assertFalse(gift.isShowing());
        assertTrue(user.regGoldTaken);
        // On this launch the gift shows and the register prompt stays hidden.
        assertFalse(ReflectionHelpers.<RegisterPopupWindow>getField(page, "registerPopup").isShowing());
    }

    @Test
    public void fourthLaunchWithoutPhoneAsksToBindThePhone() {
        // A stored launch_count of 3 and the app's onCreate make this the fourth launch. On that
        // launch the bind-phone prompt shows instead of the gift.
        SharedConfig.getInstance(app()).putInt("launch_count", 3);
        app().onCreate();
        show();
        RegisterPopupWindow register = ReflectionHelpers.getField(page, "registerPopup");
        waitFor(register::isShowing);
        assertFalse(ReflectionHelpers.<SendCoinPopupWindow>getField(page, "sendCoinPopup").isShowing());
        tap(register.registerButton);
        assertFalse(register.isShowing());
        started(host.get(), LoginActivity.class);
    }

    @Test
    public void incompleteProfileAsksToCompleteIt() {
        // With a phone bound but a profile the stub leaves incomplete, the complete-profile popup
        // shows.
        withPhone();
        show();
        CompleteDataPopupWindow complete = ReflectionHelpers.getField(page, "completeDataPopup");
        waitFor(complete::isShowing);
        tap(complete.confirmButton);
        assertFalse(complete.isShowing());
        started(host.get(), UserInformationActivity.class);
    }

    @Test
    public void explanationsOpenTheirDocuments() {
        show();
        // In order, the three explanations open the rules screen with ids 7, 8 and 9 and the
        // matching title.
        int[] ids = {R.id.get_explain, R.id.currency_explain, R.id.unlock_explain};
        String[] titles = {"获取说明", "币值说明", "解锁说明"};
        for (int i = 0; i < ids.length; i++) {
            tapLater(page.getView().findViewById(ids[i]));
            startedRules(host.get(), 7 + i, titles[i]);
        }
    }

    @Test
    public void detailEntriesPickTheDetailTab() {
        show();
        // Each entry opens MoneyDetailActivity and sets exactly one of the three static flags to
        // pick its tab: gold for i 0, unlock for 1 and rate for 2.
        View[] entries = {page.goldNumber, page.unlockGoldNumberLl, page.rateLl};
        for (int i = 0; i < entries.length; i++) {
            tapLater(entries[i]);
            started(host.get(), MoneyDetailActivity.class);
            assertArrayEquals(new boolean[]{i == 0, i == 1, i == 2},
                    new boolean[]{TreasureFragment.isGoldDetail, TreasureFragment.isUnlockDetail, TreasureFragment.isRateDetail});
        }
    }

    @Test
    public void unregisteredUserCannotWithdraw() {
        show();
        // Without a phone, MainActivity.isRegistered stays false from setUp, so both withdrawal
        // entries only toast and start nothing.
        tap(page.cashExplain);
        assertEquals("您还没有注册，无法进行提现设置哦！", toast());
        tapLater(page.cashMoney);
        assertEquals("您还没有注册，不能提现哦", toast());
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void boundUserOpensWithdrawalSettingsAndCash() {
        withPhone();
        show();
        // show() alone has set the static flag from the bound phone.
        assertTrue(MainActivity.isRegistered);
        tap(page.cashExplain);
        started(host.get(), AccountSettingActivity.class);
        tapLater(page.cashMoney);
        started(host.get(), WithdrawCashActivity.class);
    }

    @Test
    public void unlockingOpensOnlyWithGoldStillLocked() {
        show();
        settle();
        // There is no locked gold yet, so the unlocking entry only toasts.
        tap(page.unlocking);
        assertEquals("没有要解锁的金币哦！", toast());
        user.lockGold(20, "2030-01-01 08:00");
        // Hiding and showing the fragment makes it load again and see the gold locked just above;
        // the adapter wait marks that load.
        host.get().getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().show(page).commitNow();
        waitFor(() -> page.unlockingListtt.getAdapter() != null);
        tapLater(page.unlocking);
        started(host.get(), UnlockingGoldActivity.class);
    }
}
