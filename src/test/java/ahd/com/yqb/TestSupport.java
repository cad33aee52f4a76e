package ahd.com.yqb;

import ahd.com.yqb.activities.App;
import ahd.com.yqb.activities.PlayExplainActivity;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.view.PassWordLayout;
import ahd.com.yqb.view.SendPicturesPopupWindow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.BackendServer;
import stub.backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in server and its users, the app's start, waiting, taps and what the screens show. */
public final class TestSupport {

    private static BackendServer server;

    private TestSupport() {
    }

    /** The stand-in backend, started once; the OkGo stand-in's setting points every request at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("okgo.host", server.url());
        }
        return server;
    }

    /** The device is the host's part: Robolectric's Build gets a real phone's values. */
    public static void playPhone() {
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setDevice("oriole");
        ShadowBuild.setProduct("oriole");
        ShadowBuild.setHardware("oriole");
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP4A.250105.002/12701944:user/release-keys");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setSerial("1A281FDEE00B7B");
        ReflectionHelpers.setStaticField(Build.class, "BOOTLOADER", "slider-1.3-12345678");
    }

    /** Runs the main looper, letting real time pass for the server's answers, until the condition holds (10 s at most). */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Launches the app as Android does (App, then the launcher MainActivity) on a real phone, waiting for nothing. */
    public static ActivityController<MainActivity> launch() {
        server();
        playPhone();
        // FileProvider keeps the roots it read per authority in a static map, which outlives the test whose dirs they name
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Launches the app and waits for its five tabs and the answers to their first calls. */
    public static ActivityController<MainActivity> startApp() {
        ActivityController<MainActivity> controller = launch();
        if (!waitUntil(() -> controller.get().tabLayout.getTabCount() == 5)) {
            throw new AssertionError("the startup chain did not reach the tabs");
        }
        answered();
        return controller;
    }

    /** The app started as Android does after its guide (whose last page sets is_first). */
    public static ActivityController<MainActivity> startAfterGuide() {
        SharedConfig.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_first", true);
        return startApp();
    }

    /** The app started after its guide, its toasts cleared; returns the server's state of the user its start registered. */
    public static User startUser() {
        startAfterGuide();
        ShadowToast.reset();
        return user();
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** The server's state of the app's user. */
    public static User user() {
        return server().user(app().getAccount());
    }

    /** Another device registered at the server. */
    public static User register(String deviceCode) {
        try {
            new OkHttpClient().newCall(new Request.Builder().url(server().url() + "/register")
                    .post(new FormBody.Builder().add("device_code", deviceCode).build()).build()).execute().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return server().user(deviceCode);
    }

    /** A new device registered at the server and kept as the app's user (as LoginActivity keeps it), the app not started. */
    public static User signIn() {
        User u = register("device_" + System.nanoTime());
        SharedConfig.getInstance(app()).saveLoginUser(new LoginUser(u.account, u.icon, u.nickname, u.id, u.mobile));
        return u;
    }

    /** Runs the main looper, its clock going forward, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", waitUntil(() -> {
            idle(100);
            return condition.getAsBoolean();
        }));
    }

    /** Runs the main looper with its clock moved on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets a second of the clock pass (delayed loads start), then waits until every request has been answered and handled. */
    public static void settle() {
        idle(1000);
        answered();
    }

    /** Waits, the clock standing, until every request sent has been answered and its answer handled. */
    private static void answered() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        assertTrue("requests unanswered", waitUntil(() -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                return false;
            }
            idle(0);
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        }));
    }

    /** Waits, the main looper standing, until every request sent has been answered: the answers wait on the looper. */
    public static void answersWaiting() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            assertTrue("requests unanswered", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps while the server answers this path with HTTP 500. */
    public static void failing(String path, Runnable steps) {
        server().answerStatus(path, 500);
        try {
            steps.run();
        } finally {
            server().answerStatus(path, 0);
        }
    }

    /** The screen's loading dialog is up. */
    public static boolean loadingShown() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog instanceof android.app.ProgressDialog && dialog.isShowing();
    }

    /** A tap, then the main looper (ButterKnife re-enables clicks through it). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        idle(0);
    }

    /** A tap on a button guarded against fast clicks (1 s of real time since the last). */
    public static void tapLater(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(view);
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

    /** The shown view with this id in any window (a popup over the screen included), or null. */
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

    /** A row of a list on the screen, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    /** The screen the activity started last, checked to be of that class. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started last is the rules document of this cate and title. */
    public static void startedRules(Activity from, int cate, String title) {
        Intent intent = started(from, PlayExplainActivity.class);
        assertEquals(cate, intent.getIntExtra("cate", 0));
        assertEquals(title, intent.getStringExtra("title"));
    }

    /** Opens the screen the activity started last, with the intent it was started with. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The screen as its host starts it, without extras. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen as its host starts it, with one int extra. */
    public static <T extends Activity> T open(Class<T> screen, String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The phone has the app of this package. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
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

    /** The picture the user picks in the bottom sheet: album (a file) or camera (written where the app asked). */
    public static void pickPicture(Activity activity, boolean camera) {
        SendPicturesPopupWindow sheet = (SendPicturesPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        tap(sheet.getContentView().findViewById(camera ? R.id.send_pictures_camera : R.id.send_pictures_album));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        try {
            if (camera) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
                assertEquals(20, request.requestCode);
                Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                assertEquals("ahd.com.yqb.fileprovider", output.getAuthority());
                Files.write(sheet.photoFile.toPath(), png()); // what the camera does through that uri
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
            } else {
                assertEquals(Intent.ACTION_PICK, request.intent.getAction());
                assertEquals(10, request.requestCode);
                File picked = new File(activity.getCacheDir(), "picked.png");
                Files.write(picked.toPath(), png());
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The image host's part: every image URL Glide fetches gets a 200x100 PNG; returns the URLs asked for. */
    public static List<String> serveImages() {
        final List<String> urls = new CopyOnWriteArrayList<>();
        final byte[] png;
        try {
            png = png();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // a fresh Glide: the last one's loads whose answers an earlier test's looper dropped never end, and new ones join them
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(android.content.Context context, GenericLoaderFactory factories) {
                        return new StreamModelLoader<GlideUrl>() {
                            @Override
                            public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int width, int height) {
                                urls.add(url.toStringUrl());
                                return new DataFetcher<InputStream>() {
                                    @Override
                                    public InputStream loadData(Priority priority) {
                                        return new ByteArrayInputStream(png);
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public String getId() {
                                        return url.getCacheKey();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                };
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
        return urls;
    }

    /** Image URLs go to the network again (the Glide singleton outlives a test): the next Glide is a fresh one. */
    public static void stopServingImages() {
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
    }

    /** The screen's image with this id arrives and fills the screen width. */
    public static void assertFullWidthImage(Activity activity, int id) {
        ImageView image = activity.findViewById(id);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(),
                ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /** A rules screen opened for the started app's user: its image comes from this URL and fills the screen width. */
    public static <T extends Activity> T assertRulesImage(Class<T> screen, int imageId, String url) {
        startUser();
        List<String> images = serveImages();
        try {
            T activity = open(screen);
            assertFullWidthImage(activity, imageId);
            assertEquals(url, images.get(0));
            return activity;
        } finally {
            stopServingImages();
        }
    }

    /** In the share popup, WeChat installed and QQ not: QQ is refused, the WeChat button shares and closes the popup. */
    public static void shareToWeChat(int button) {
        tap(shown(R.id.share_qq));
        assertEquals("您还没有安装QQ，不能分享哦", toast());
        tap(shown(button));
        assertNull(shown(button));
    }
}
