package ahd.com.yqb.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;

import static ahd.com.yqb.WelfareSupport.serveImages;
import static ahd.com.yqb.WelfareSupport.startUser;
import static ahd.com.yqb.WelfareSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PlayExplainActivityTest {

    private static PlayExplainActivity open(int cate, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayExplainActivity.class)
                .putExtra("cate", cate).putExtra("title", title);
        return Robolectric.buildActivity(PlayExplainActivity.class, intent).setup().get();
    }

    // job 35: the title bar shows the title, the document's image fills the screen width
    @Test
    public void showsTheTitleAndTheRulesImageAtScreenWidth() {
        startUser();
        serveImages();
        PlayExplainActivity activity = open(11, "答题闯关");
        assertEquals("答题闯关", ((TextView) activity.findViewById(R.id.base_title_text)).getText().toString());
        ImageView explain = activity.findViewById(R.id.play_explain);
        waitFor(() -> explain.getDrawable() != null);
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(),
                ((BitmapDrawable) explain.getDrawable()).getBitmap().getWidth());
    }

    // a reply other than code 1 leaves the screen blank
    @Test
    public void unknownDocumentLeavesTheScreenBlank() {
        startUser();
        serveImages();
        PlayExplainActivity activity = open(0, "规则");
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(((ImageView) activity.findViewById(R.id.play_explain)).getDrawable());
    }
}
