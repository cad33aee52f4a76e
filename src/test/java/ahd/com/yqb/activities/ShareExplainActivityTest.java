package ahd.com.yqb.activities;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ahd.com.yqb.R;

import static ahd.com.yqb.WelfareSupport.serveImages;
import static ahd.com.yqb.WelfareSupport.startUser;
import static ahd.com.yqb.WelfareSupport.stopServingImages;
import static ahd.com.yqb.WelfareSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareExplainActivityTest {

    @After
    public void tearDown() {
        stopServingImages();
    }

    @Test
    public void showsTheGroupShareRulesAtScreenWidth() {
        startUser();
        List<String> images = serveImages();
        ShareExplainActivity activity = Robolectric.buildActivity(ShareExplainActivity.class).setup().get();
        ImageView rule = activity.findViewById(R.id.share_explain_rule);
        waitFor(() -> rule.getDrawable() != null);
        assertEquals("https://www.server.example/img/help_4.png", images.get(0));
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(),
                ((BitmapDrawable) rule.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutAUserNothingIsAsked() throws InterruptedException {
        List<String> images = serveImages();
        ShareExplainActivity activity = Robolectric.buildActivity(ShareExplainActivity.class).setup().get();
        Thread.sleep(500); // time for an answer, had a request gone out
        waitFor(() -> true);
        assertNull(((ImageView) activity.findViewById(R.id.share_explain_rule)).getDrawable());
        assertTrue(images.isEmpty());
    }
}
