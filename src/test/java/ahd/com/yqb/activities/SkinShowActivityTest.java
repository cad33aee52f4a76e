/*
 * Drives the card-exchange screen under Robolectric, opened either directly or by tapping the
 * first slide of the main screen's goods banner. Each tier tab holds a fragment whose RecyclerView
 * pages through that tier's items. A row's exchange button starts a ComplexActivity for result.
 * The stub backend's user supplies the cards held per tier (index 1 copper, 2 silver, as the
 * asserted labels show) and records each submitted exchange, so tests set cards before opening and
 * read exchanges afterwards. The helpers find a tier's list and the started exchange screen, and
 * sendTo completes that screen.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.adpters.NewsAdapter;
import ahd.com.yqb.fragments.NewsTabFragment;
import ahd.com.yqb.view.ImageSlideshow;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.startAfterGuide;
import static ahd.com.yqb.TestSupport.startedRules;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.tapLater;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinShowActivityTest {

    /** The exchange as the goods tab's banner opens it, the user holding that many copper and silver cards. */
    private static SkinShowActivity openFromBanner(int cards) {
        // The guide is skipped so the main screen opens; cards are set before the tap so the
        // exchange's first load already sees them.
        MainActivity main = startAfterGuide().get();
        user().cards[1] = cards;
        user().cards[2] = cards;
        // The slideshow's first child is taken as its pager; its pages appear asynchronously,
        // hence the wait before tapping the first one.
        ViewPager banner = (ViewPager) ((ImageSlideshow) main.findViewById(R.id.goods_banner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        tap(banner.getChildAt(0));
        return open(main, SkinShowActivity.class);
    }

    private static RecyclerView page(SkinShowActivity skin, int i) {
        // Fragment i of the support manager is the page of tab i as these tests use it; its view
        // must already exist or getView() returns null and this throws.
        return skin.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.recyclerView);
    }

    /** The exchange screen that a row's exchange button started, for this item of this level. */
    private static ComplexActivity exchangeScreen(SkinShowActivity skin, int id, int level) {
        ShadowActivity.IntentForResult exchange = shadowOf(skin).getNextStartedActivityForResult();
        // Only the low 16 bits hold the request code itself, so the mask makes the check hold
        // whatever sits above them.
        assertEquals(600, exchange.requestCode & 0xffff);
        assertEquals(id, exchange.intent.getIntExtra("id", 0));
        assertEquals(level, exchange.intent.getIntExtra("level", 0));
        // The exchange screen is built from the very intent the list sent, so the id and level it
        // shows come from the tapped row.
        return Robolectric.buildActivity(ComplexActivity.class, exchange.intent).setup().get();
    }

    /** Types the recipient and submits; the screen closes on "提交成功". */
    private static void sendTo(ComplexActivity complex, String name, String mobile, String address) {
        ((EditText) complex.findViewById(R.id.complex_receiver)).setText(name);
        ((EditText) complex.findViewById(R.id.complex_mobile)).setText(mobile);
        ((EditText) complex.findViewById(R.id.complex_address)).setText(address);
        // tapLater and the wait let the submit request answer before the toast and the result code
        // are read.
        tapLater(complex.findViewById(R.id.complex_submit));
        waitFor(complex::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(complex).getResultCode());
    }

    @Test
    public void rulesOpenTheRewardRules() {
        SkinShowActivity skin = open(SkinShowActivity.class);
        tap(skin.findViewById(R.id.prize_rules));
        startedRules(skin, 12, "奖励规则");
        tap(skin.findViewById(R.id.prize_back));
        assertTrue(skin.isFinishing());
    }

    @Test
    public void tiersListTheirItemsPageByPage() {
        SkinShowActivity skin = openFromBanner(0);
        TabLayout tabs = skin.findViewById(R.id.tab);
        assertEquals("铜卡", tabs.getTabAt(0).getText());
        assertEquals("金卡", tabs.getTabAt(2).getText());
        RecyclerView copper = page(skin, 0);
        // scrolling to the end asks for the next page until an empty one ends the list
        waitFor(() -> {
            // Each pass scrolls to the last adapter position, which asks for the next page; the
            // loop ends once position 7, just past seven items, holds the end-of-list footer.
            copper.scrollToPosition(copper.getAdapter().getItemCount() - 1);
            RecyclerView.ViewHolder last = copper.findViewHolderForAdapterPosition(7);
            return last != null && text(last.itemView).equals("没有更多数据了");
        });
        // Seven items came back, so the footer sits at position 7 and the data runs from 铜卡礼品1 to
        // 铜卡礼品7.
        assertEquals(7, ((NewsAdapter) copper.getAdapter()).getData().size());
        assertEquals("铜卡礼品7", ((NewsAdapter) copper.getAdapter()).getData().get(6).getName());
        // a pull fetches the first page again, with the cards now held
        user().cards[1] = 5;
        copper.scrollToPosition(0);
        ((NewsTabFragment) skin.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> text(row(copper, 0).findViewById(R.id.news_cards)).equals("需要1张卡片，已有5张"));
        tabs.getTabAt(1).select();
        RecyclerView silver = page(skin, 1);
        // Silver was opened with cards[2] at 0, so its first item reads 0 held against 1 needed.
        assertEquals("银卡礼品1", text(row(silver, 0).findViewById(R.id.news_name)));
        assertEquals("需要1张卡片，已有0张", text(row(silver, 0).findViewById(R.id.news_cards)));
    }

    @Test
    public void exchangeNeedsEnoughCardsAndAnAddress() {
        SkinShowActivity skin = openFromBanner(1);
        RecyclerView copper = page(skin, 0);
        // item 3 needs 2 cards, item 1 needs 1
        tap(row(copper, 2).findViewById(R.id.news_exchange));
        assertEquals("您没有足够用于兑换的卡片哦!", toast());
        tap(row(copper, 0).findViewById(R.id.news_exchange));
        ComplexActivity complex = exchangeScreen(skin, 101, 1);
        assertEquals("铜卡礼品1", text(complex.findViewById(R.id.complex_name)));
        // Submitting with empty fields toasts and keeps the screen open, so sendTo can still fill
        // it.
        tap(complex.findViewById(R.id.complex_submit));
        assertEquals("请填写完整的收货信息", toast());
        sendTo(complex, "张三", "13800000000", "北京市朝阳区1号");
        // The one copper card was spent: 1 held minus 1 needed leaves 0.
        assertEquals(0, user().cards[1]);
        // back from the exchange, the list shows the cards now held
        shadowOf(skin).receiveResult(complex.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> text(row(copper, 0).findViewById(R.id.news_cards)).equals("需要1张卡片，已有0张"));

        // a second exchange, for another recipient: each exchange keeps the recipient typed for it
        ((TabLayout) skin.findViewById(R.id.tab)).getTabAt(1).select();
        tap(row(page(skin, 1), 0).findViewById(R.id.news_exchange));
        sendTo(exchangeScreen(skin, 201, 2), "李四", "13900000000", "上海市浦东新区2号");
        assertEquals(0, user().cards[2]);
        // Exchanges are read in submit order: index 0 is the copper one to 张三, index 1 the silver
        // one to 李四.
        Map<String, Object> first = user().exchanges.get(0);
        Map<String, Object> second = user().exchanges.get(1);
        assertEquals(Arrays.asList("张三", "13800000000", "北京市朝阳区1号"),
                Arrays.asList(first.get("name"), first.get("mobile"), first.get("address")));
        assertEquals(Arrays.asList("李四", "13900000000", "上海市浦东新区2号"),
                Arrays.asList(second.get("name"), second.get("mobile"), second.get("address")));
    }
}
