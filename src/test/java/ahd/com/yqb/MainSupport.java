package ahd.com.yqb;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the start and its tabs share. */
public final class MainSupport {

    private MainSupport() {
    }

    /** TEMPORARY until TestSupport.startApp exists. */
    public static ActivityController<MainActivity> startApp() {
        TestSupport.server();
        TestSupport.playPhone();
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "BOOTLOADER", "slider-1.3-12345678");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> c.get().tabLayout.getTabCount() == 5);
        return c;
    }

    /** Runs the main looper, its clock going forward, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }));
    }

    /** The shown view with this id in a window above the activity (a popup), or null. */
    public static View shown(int id) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View view = wm.getRootView(name).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
