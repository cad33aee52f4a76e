/*
 * Tests the picture screen, where a picture is picked from storage or taken with the camera, then
 * cropped, shown and uploaded. The helper answer drives each step: it taps a button, takes the
 * request the activity started for a result, feeds a result back, and returns whatever request
 * follows. The nested Media class is registered as the media store provider so the camera path can
 * get a file uri. setUp signs a user in, and each test reads user.icon on the backend to tell
 * whether an upload happened.
 */
package ahd.com.yqb.activities;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ahd.com.yqb.R;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.signIn;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 获取图片: pick or take a picture, crop it, upload it as the icon. */
@RunWith(RobolectricTestRunner.class)
public class GetPictureActivityTest {
    /**
     * Action of the request the activity starts once a picture is chosen.
     */
    private static final String CROP = "com.android.camera.action.CROP";
    private User user;
    private GetPictureActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        user = signIn();
        activity = open(GetPictureActivity.class);
        shadow = shadowOf(activity);
    }

    /** Taps the button, answers the request it starts; returns the request that follows, if any. */
    private Intent answer(int button, int resultCode, Intent data) {
        tap(activity.findViewById(button));
        // Reading the next started request also consumes it, so the read below only sees a request
        // started by the result handler; this assumes the tap did start one.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, resultCode, data);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        // Null means the result led nowhere, as with a cancelled camera.
        return next == null ? null : next.intent;
    }

    @Test
    public void croppedGalleryPictureShowsAndIsUploadedAsIcon() {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A gallery result carries the picked uri as its data, and the crop request must point at
        // that same uri.
        Intent crop = answer(R.id.btn_get_from_storage, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(CROP, crop.getAction());
        assertEquals(picked, crop.getData());

        // A 375 by 250 bitmap returned under the "data" extra must show in the icon view as that
        // very instance.
        Bitmap cropped = Bitmap.createBitmap(375, 250, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ImageView icon = activity.findViewById(R.id.get_info_icon);
        assertSame(cropped, ((BitmapDrawable) icon.getDrawable()).getBitmap());

        tap(activity.findViewById(R.id.btn_sure));
        // The upload is done when the backend icon ends with the user's avatar name, e.g. id 42
        // gives a path ending "/avatar_42.png".
        waitFor(() -> user.icon.endsWith("/avatar_" + user.id + ".png"));
    }

    @Test
    public void photoGoesToCropAndNothingIsSentWithoutACrop() {
        String icon = user.icon;
        // With no crop yet, confirming only shows the empty-bitmap toast.
        tap(activity.findViewById(R.id.btn_sure));
        assertEquals("bitmap不能为空", toast());

        // The provider must be registered before the camera button is tapped.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // A cancelled camera starts no crop, while a successful one starts a crop on a file path
        // ending in "/user.jpg".
        assertNull(answer(R.id.btn_take_pic, Activity.RESULT_CANCELED, null));
        Intent crop = answer(R.id.btn_take_pic, Activity.RESULT_OK, null);
        assertEquals(CROP, crop.getAction());
        assertTrue(crop.getData().getPath().endsWith("/user.jpg"));
        // a crop that returns no picture chooses nothing
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        tap(activity.findViewById(R.id.btn_sure));
        assertEquals("bitmap不能为空", toast());
        // The unchanged icon shows that nothing was uploaded.
        assertEquals(icon, user.icon);
    }

    /** The phone's media store, as far as handing a camera a file uri asks it. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
