/*
 * Opens the game-rules explanation screen with a category and a title passed as intent extras. A
 * known category must show its title in the title bar and its image at full screen width. Category
 * 0 must leave the image view empty.
 */
package ahd.com.yqb.activities;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ahd.com.yqb.R;

import static ahd.com.yqb.TestSupport.assertFullWidthImage;
import static ahd.com.yqb.TestSupport.serveImages;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PlayExplainActivityTest {

    /**
     * The intent is built here so that both cate and title can be set. Robolectric's setup() runs
     * the screen through create, start and resume before it is returned.
     */
    private static PlayExplainActivity open(int cate, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayExplainActivity.class)
                .putExtra("cate", cate).putExtra("title", title);
        return Robolectric.buildActivity(PlayExplainActivity.class, intent).setup().get();
    }

    // the title bar shows the title, the document's image fills the screen width
    @Test
    public void showsTheTitleAndTheRulesImageAtScreenWidth() {
        startUser();
        serveImages();
        PlayExplainActivity activity = open(11, "答题闯关");
        assertEquals("答题闯关", text(activity.findViewById(R.id.base_title_text)));
        assertFullWidthImage(activity, R.id.play_explain);
    }

    // a reply other than code 1 leaves the screen blank
    @Test
    public void unknownDocumentLeavesTheScreenBlank() {
        startUser();
        serveImages();
        PlayExplainActivity activity = open(0, "规则");
        // Nothing is expected to load, so there is no condition to wait for. The test waits until
        // one second of wall time has passed, giving any reply time to arrive, then checks that no
        // drawable was set.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(((ImageView) activity.findViewById(R.id.play_explain)).getDrawable());
    }
}
