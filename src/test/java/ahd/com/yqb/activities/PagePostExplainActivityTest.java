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

@RunWith(RobolectricTestRunner.class)
public class PagePostExplainActivityTest {

    @After
    public void tearDown() {
        stopServingImages();
    }

    @Test
    public void showsTheFollowAccountRulesAtScreenWidth() {
        startUser();
        List<String> images = serveImages();
        PagePostExplainActivity activity = Robolectric.buildActivity(PagePostExplainActivity.class).setup().get();
        ImageView rule = activity.findViewById(R.id.pagePost_rule);
        waitFor(() -> rule.getDrawable() != null);
        assertEquals("https://www.server.example/img/help_5.png", images.get(0));
        assertEquals("关注公众号规则", ((android.widget.TextView) activity.findViewById(R.id.base_title_text)).getText().toString());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(),
                ((BitmapDrawable) rule.getDrawable()).getBitmap().getWidth());
    }
}
