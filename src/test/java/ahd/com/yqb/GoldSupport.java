package ahd.com.yqb;

import ahd.com.yqb.activities.App;
import ahd.com.yqb.view.PassWordLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.backend.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the wealth and withdrawal tests share. */
public final class GoldSupport {

    private GoldSupport() {
    }

    /** Starts the app (it registers the device) and returns the server's state of that user. */
    public static User startUser() {
        TestSupport.startApp();
        ShadowToast.reset();
        return TestSupport.server().user(app().getAccount());
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock going forward, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }));
    }

    /** Lets the server's answers to requests already sent arrive and be handled. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A tap: the click, then the main looper (ButterKnife re-enables clicks through it). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fast-click guards of the screens count real time. */
    public static void pause() {
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Digits as the soft keyboard sends them to a password box. */
    public static void typeDigits(PassWordLayout box, String digits) {
        box.onCreateInputConnection(new EditorInfo()).commitText(digits, 1);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A row of a list as its adapter builds and binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A saved withdrawal account on the server: type 1 bank card, 2 Alipay, 3 WeChat. */
    public static Map<String, Object> tradeAccount(User user, int id, int type, String name, String number) {
        Map<String, Object> account = new HashMap<>();
        account.put("id", id);
        account.put("type", type);
        account.put("name", name);
        account.put("trade_account", number);
        user.tradeAccounts.add(account);
        return account;
    }
}
