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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;

import ahd.com.yqb.models.LoginUser;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import stub.backend.BackendServer;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.answersWaiting;
import static ahd.com.yqb.TestSupport.idle;
import static ahd.com.yqb.TestSupport.settle;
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
        server.answerStatus("/debris/digBoxOpen", 0);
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

    // a dig locks the button and the tabs and plays the hammer; a found box shows its popup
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

    // no box found: "再挖一次" in its popup starts the next dig at once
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

    // the watch-video button plays the reward video, then the box opens into a debris popup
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

    // a failed dig request says so and frees the button; the video needs the network and a loaded ad, and
    // until then the box waits in its popup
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
        tap(shown(R.id.treasure_box_watch));
        waitFor(() -> shown(R.id.debris_close) != null);
        tap(shown(R.id.debris_close));
        digUntil(R.id.treasure_box_watch);
        tap(shown(R.id.treasure_box_watch));
        assertEquals("请先加载广告", toast());
    }

    // after a failed open the next video opens the box
    @Test
    public void failedOpenLeavesTheBoxToTheNextVideo() {
        ActivityController<MainActivity> app = startApp();
        openDigTab(app);
        user.digHit = true;
        server.answerStatus("/debris/digBoxOpen", 500);
        app.pause().resume();
        digUntil(R.id.treasure_box_watch);
        tap(shown(R.id.treasure_box_watch));
        waitFor(() -> toast() != null && toast().startsWith("500领取碎片请求失败"));
        server.answerStatus("/debris/digBoxOpen", 0);
        app.pause().resume();
        digUntil(R.id.treasure_box_watch);
        tap(shown(R.id.treasure_box_watch));
        waitFor(() -> shown(R.id.debris_text) != null);
    }

    // leaving while the dig's answer is on its way: it no longer reaches the released views
    @Test
    public void leavingWhileTheDigIsAnswered() {
        ActivityController<MainActivity> app = startApp();
        openDigTab(app);
        tap(dig);
        idle(6000);
        answersWaiting();
        app.pause().stop().destroy();
        settle();
    }

    // without a user file, or with another object in it, the dig is refused; a user the server does not know
    // is told so and may dig again
    @Test
    public void noUserCannotDig() throws IOException {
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

        writeUserFile(app, new Date());
        openDigTab(app);
        tap(dig);
        assertEquals("信息为空，不能挖宝哦", toast());

        writeUserFile(app, new LoginUser("u0", "", "", 999999, ""));
        openDigTab(app);
        tap(dig);
        waitFor(() -> "用户不存在".equals(toast()));
        assertTrue(dig.isEnabled());
        assertTrue(tab(2).isClickable());
    }

    /** The user file holds this object when the screen is made again. */
    private static void writeUserFile(ActivityController<MainActivity> app, Object content) throws IOException {
        File userFile = new File(app.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yqb/user.txt");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(userFile))) {
            out.writeObject(content);
        }
        app.recreate();
        waitFor(() -> app.get().tabLayout.getTabCount() == 5);
    }
}
