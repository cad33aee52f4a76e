package ahd.com.yqb;

import ahd.com.yqb.utils.SharedConfig;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stub.backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the goods, welfare and profile tabs and their screens share. */
public final class GoodsSupport {

    private GoodsSupport() {
    }

    /** The app started as Android does, after the guide (whose last page sets is_first). */
    public static ActivityController<MainActivity> start() {
        SharedConfig.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_first", true);
        return TestSupport.startApp();
    }

    /** The server's state of the user the start registered. */
    public static User user() {
        return TestSupport.server().lastUser();
    }

    /** Taps tab i of the main screen and returns its page. */
    public static <T extends Fragment> T tab(MainActivity main, int i, Class<T> page) {
        main.tabLayout.getTabAt(i).select();
        idle(0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** Runs the main looper with its clock moved on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a button guarded against fast clicks (1 s of real time). */
    public static void tapLater(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        MainSupport.tap(view);
    }

    /** The screen the activity started last, checked to be of that class. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the activity started last, with the intent it was started with. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The phone has this app installed (a sharing app). */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
