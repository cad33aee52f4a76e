/*
 * Checks the group-share rules screen. With a started user it loads the help_4 image at screen
 * width; without one it requests no image at all. tearDown undoes the image capture after every
 * test.
 */
package ahd.com.yqb.activities;

import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ahd.com.yqb.R;

import static ahd.com.yqb.TestSupport.assertRulesImage;
import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.serveImages;
import static ahd.com.yqb.TestSupport.stopServingImages;
import static ahd.com.yqb.TestSupport.waitFor;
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
        assertRulesImage(ShareExplainActivity.class, R.id.share_explain_rule, "https://www.server.example/img/help_4.png");
    }

    @Test
    public void withoutAUserNothingIsAsked() throws InterruptedException {
        List<String> images = serveImages();
        ShareExplainActivity activity = open(ShareExplainActivity.class);
        Thread.sleep(500); // time for an answer, had a request gone out
        waitFor(() -> true);
        // Both checks are needed: the image view has no drawable, and no image request was
        // captured.
        assertNull(((ImageView) activity.findViewById(R.id.share_explain_rule)).getDrawable());
        assertTrue(images.isEmpty());
    }
}
