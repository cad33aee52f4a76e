package ahd.com.yqb;

import ahd.com.yqb.activities.App;
import ahd.com.yqb.view.SendPicturesPopupWindow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the welfare-task screens' tests share. */
public final class WelfareSupport {

    private WelfareSupport() {
    }

    /** The app started as Android does (its start registers the device); the server's state of its user. */
    public static User startUser() {
        TestSupport.startApp();
        return TestSupport.server().user(((App) RuntimeEnvironment.getApplication()).getAccount());
    }

    /** Another device registered at the server. */
    public static User register(String deviceCode) {
        try {
            new OkHttpClient().newCall(new Request.Builder().url(TestSupport.server().url() + "/register")
                    .post(new FormBody.Builder().add("device_code", deviceCode).build()).build()).execute().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return TestSupport.server().user(deviceCode);
    }

    /** The screen as its host starts it, with the welfare id it reads. */
    public static <T extends Activity> T open(Class<T> screen, int welfareId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", welfareId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the condition, the main looper's clock going on too (frames, delayed posts). */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }));
    }

    /** A row of a list on the screen, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The picture the user picks in the bottom sheet: album (a file) or camera (written where the app asked). */
    public static void pickPicture(Activity activity, boolean camera) {
        SendPicturesPopupWindow sheet = (SendPicturesPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        click(sheet.getContentView().findViewById(camera ? R.id.send_pictures_camera : R.id.send_pictures_album));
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

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The phone has the app of this package. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The image host's part: every image URL Glide fetches gets a 200x100 PNG; returns the URLs asked for.
     */
    public static List<String> serveImages() {
        final List<String> urls = new CopyOnWriteArrayList<>();
        final byte[] png;
        try {
            png = png();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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

    /** Image URLs go to the network again (the Glide registry outlives a test). */
    public static void stopServingImages() {
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
    }
}
