/*
 * Exercises the goods tab, where debris is counted per tier (copper, silver and gold at indices 1
 * to 3, slots 1 to 10) and a full tier synthesizes into a card. Tests change the stubbed User's
 * debris and cards arrays before the tab is entered. They then wait for the texts the answers
 * produce. Synthesis, the first-run popup and the banner each end by starting SkinShowActivity.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.TestSupport;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.SkinShowActivity;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.view.ImageSlideshow;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.User;

import static ahd.com.yqb.TestSupport.idle;
import static ahd.com.yqb.TestSupport.shown;
import static ahd.com.yqb.TestSupport.startAfterGuide;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.tab;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.tapLater;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentTest {

    @Test
    public void tabShowsDebrisCardsBannerTipsAndCompleteTier() {
        MainActivity main = startAfterGuide().get();
        User u = user();
        // One of each copper slot from 1 to 10 makes the copper tier complete, which later
        // triggers the can-synthesize popup.
        for (int s = 1; s <= 10; s++) u.debris[1][s] = 1;
        u.debris[2][7] = 3;
        u.cards[3] = 2;
        // The goods tab is entered from another tab only after the counts are set, so its answers
        // carry the new debris and cards.
        tab(main, 3, WelfareFragment.class);
        tab(main, 2, GoodsFragment.class);
        TextView silver7 = main.findViewById(R.id.silver_debris_7);
        waitFor(() -> text(silver7).equals("x3") && text(main.findViewById(R.id.gole_unuse)).equals("2"));
        // Counts above zero use the orange colour and zero counts the gray one, as the gold slot 1
        // check below shows.
        assertEquals(main.getResources().getColor(R.color.orange_ff6), silver7.getCurrentTextColor());
        assertEquals("x1", text(main.findViewById(R.id.copper_debris_10)));
        TextView gold1 = main.findViewById(R.id.gold_debris_1);
        assertEquals("x0", text(gold1));
        assertEquals(main.getResources().getColor(R.color.gray_99), gold1.getCurrentTextColor());
        assertTrue(text(main.findViewById(R.id.game_tips)).contains("集齐十块碎片可合成卡片    "));
        ImageSlideshow banner = main.findViewById(R.id.goods_banner);
        // The banner's first child is its ViewPager, whose adapter holds three slides.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // the copper tier is complete: "can synthesize" pops up after 500 ms
        idle(600);
        assertNotNull(shown(R.id.can_complex_ok));
    }

    @Test
    public void synthesizeNeedsAFullTierAndOpensTheExchange() {
        MainActivity main = startAfterGuide().get();
        User u = user();
        // With no silver debris the silver synthesis only toasts the shortfall, and the silver
        // card count stays 0.
        tapLater(main.findViewById(R.id.silver_complex));
        waitFor(() -> "碎片不足，集齐1-10号碎片才能合成".equals(toast()));
        assertEquals(0, u.cards[2]);

        // Two of each copper slot: one synthesis uses one of each. Every slot drops to x1, as slot
        // 4 checks, and the copper card count becomes 1.
        for (int s = 1; s <= 10; s++) u.debris[1][s] = 2;
        tapLater(main.findViewById(R.id.copper_complex));
        waitFor(() -> shown(R.id.complex_confirm) != null);
        assertEquals("获得铜色卡片", text(shown(R.id.complex_title)));
        assertEquals("x1", text(shown(R.id.complex_amount)));
        assertEquals(1, u.cards[1]);
        waitFor(() -> text(main.findViewById(R.id.copper_unuse)).equals("1")
                && text(main.findViewById(R.id.copper_debris_4)).equals("x1"));
        tap(shown(R.id.complex_confirm));
        // Confirming the result popup opens the skin exchange screen.
        started(main, SkinShowActivity.class);
    }

    // leaving before the first-run popup and the debris and card answers arrive: none reaches the released page
    @Test
    public void leavingBeforeThePopupAndTheAnswers() {
        // startApp, unlike startAfterGuide in the other tests, leaves the first-run popup pending,
        // so destroy races it as well as the answers. The test passes when settle delivers all of
        // them without an error.
        org.robolectric.android.controller.ActivityController<MainActivity> app = TestSupport.startApp();
        tab(app.get(), 3, WelfareFragment.class);
        tab(app.get(), 2, GoodsFragment.class);
        TestSupport.answersWaiting();
        app.pause().stop().destroy();
        TestSupport.settle();
    }

    @Test
    public void firstRunPopupAndBannerOpenTheExchange() {
        MainActivity main = TestSupport.startApp().get();
        waitFor(() -> shown(R.id.complete_data_popup_go) != null);
        // Once the first-run popup is shown, is_first reads true in SharedConfig.
        assertTrue(SharedConfig.getInstance(main).getBoolean("is_first", false));
        tap(shown(R.id.complete_data_popup_go));
        started(main, SkinShowActivity.class);

        ImageSlideshow banner = main.findViewById(R.id.goods_banner);
        // Banner pages appear only after the banner data arrives, so the test waits for a child
        // before tapping the first slide.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        tap(((ViewPager) banner.getChildAt(0)).getChildAt(0));
        started(main, SkinShowActivity.class);
    }
}
