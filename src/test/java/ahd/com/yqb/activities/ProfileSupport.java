package ahd.com.yqb.activities;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ahd.com.yqb.TestSupport;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.SharedConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the profile screens' tests share. */
final class ProfileSupport {

    private ProfileSupport() {
    }

    /** A device registered at the server; with signIn also the app's user (kept as LoginActivity keeps it). */
    static User register(boolean signIn) {
        String code = "profile_" + System.nanoTime();
        try {
            new OkHttpClient().newCall(new Request.Builder().url(TestSupport.server().url() + "/register")
                    .post(new FormBody.Builder().add("device_code", code).build()).build()).execute().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        User u = TestSupport.server().user(code);
        if (signIn) {
            SharedConfig.getInstance(RuntimeEnvironment.getApplication())
                    .saveLoginUser(new LoginUser(u.account, u.icon, u.nickname, u.id, u.mobile));
        }
        return u;
    }

    /** A tap, then the main looper (ButterKnife re-enables clicks through it). */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the condition, the main looper's clock going on too (frames, layouts). */
    static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }));
    }

    /** The shown view with this id in any window (a popup over the screen included), or null. */
    static View shown(int id) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View view = wm.getRootView(name).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
