package ahd.com.yqb.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import stub.backend.BackendServer;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.shown;
import static ahd.com.yqb.TestSupport.startApp;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.user;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DigTreasureFragmentTest {

    private final BackendServer server = TestSupport.server();
    private MainActivity main;
    private User user;
    private View dig;

    @After
    public void reset() {
        server.answerStatus("/debris/getBox", 0);
    }

    /** The app started and its 挖宝 tab open. */
    private void openDigTab(ActivityController<MainActivity> app) {
        main = app.get();
        user = user();
        tap(tab(0));
        dig = main.findViewById(R.id.dig_once);
    }

    private View tab(int i) {
        return (View) main.tabLayout.getTabAt(i).getCustomView().getParent();
    }

    /** Taps dig_once and waits the hammer's 6 s for the popup with this id. */
    private void digUntil(int popupId) {
        tap(dig);
        waitFor(() -> shown(popupId) != null);
    }

    // job 7: a dig locks the button and the tabs and plays the hammer; a found box shows its popup
    @Test
    public void digFindsATreasureBox() {
        openDigTab(startApp());
        tap(dig);
        assertFalse(dig.isEnabled());
        assertFalse(tab(2).isClickable());
        assertEquals(View.VISIBLE, main.findViewById(R.id.dig_gif).getVisibility());
        waitFor(() -> shown(R.id.treasure_box_watch) != null);
        assertEquals(1, user.digs);
        tap(shown(R.id.treasure_box_cancel));
        assertNull(shown(R.id.treasure_box_watch));
        assertTrue(dig.isEnabled());
        assertTrue(tab(2).isClickable());
    }

    // job 7: no box found: "再挖一次" in its popup starts the next dig at once
    @Test
    public void noBoxPopupDigsAgain() {
        openDigTab(startApp());
        user.digHit = false;
        digUntil(R.id.no_box_dig_again);
        user.digHit = true;
        tap(shown(R.id.no_box_dig_again));
        assertFalse(dig.isEnabled());
        waitFor(() -> shown(R.id.treasure_box_watch) != null);
        assertEquals(2, user.digs);
    }

    // job 8: the watch-video button plays the reward video, then the box opens into a debris popup
    @Test
    public void watchingTheVideoOpensTheDugBox() {
        openDigTab(startApp());
        digUntil(R.id.treasure_box_watch);
        tap(shown(R.id.treasure_box_watch));
        waitFor(() -> shown(R.id.debris_text) != null);
        assertEquals("恭喜获得1号铜碎片", text(shown(R.id.debris_text)));
        assertEquals(1, user.debris[1][1]);
        tap(shown(R.id.debris_confirm));
        assertNull(shown(R.id.debris_text));
        assertTrue(dig.isEnabled());
    }

    // a failed dig request says so and frees the button; the video needs the network and a loaded ad
    @Test
    public void digErrorAndVideoFailures() {
        openDigTab(startApp());
        server.answerStatus("/debris/getBox", 500);
        tap(dig);
        waitFor(() -> toast() != null && toast().startsWith("500发送挖宝请求失败:"));
        assertTrue(dig.isEnabled());
        assertTrue(tab(2).isClickable());
        server.answerStatus("/debris/getBox", 0);

        user.digHit = true;
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        digUntil(R.id.treasure_box_watch);
        tap(shown(R.id.treasure_box_watch));
        assertEquals("当前没有网络", toast());

        shadowOf(cm).setActiveNetworkInfo(network);
        digUntil(R.id.treasure_box_watch);
        tap(shown(R.id.treasure_box_watch));
        waitFor(() -> shown(R.id.debris_close) != null);
        tap(shown(R.id.debris_close));
        digUntil(R.id.treasure_box_watch);
        tap(shown(R.id.treasure_box_watch));
        assertEquals("请先加载广告", toast());
    }

    // without a user file the dig is refused
    @Test
    public void noUserCannotDig() {
        ActivityController<MainActivity> app = startApp();
        File userFile = new File(app.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yqb/user.txt");
        assertTrue(userFile.delete());
        // startApp waited for the tabs' first calls: none lands in the fragments recreate() destroys
        app.recreate();
        waitFor(() -> app.get().tabLayout.getTabCount() == 5);
        openDigTab(app);
        tap(dig);
        assertEquals("信息为空，不能挖宝哦", toast());
        assertTrue(dig.isEnabled());
    }
}
