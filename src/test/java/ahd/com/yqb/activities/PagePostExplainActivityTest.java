package ahd.com.yqb.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ahd.com.yqb.R;

import static ahd.com.yqb.TestSupport.assertRulesImage;
import static ahd.com.yqb.TestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PagePostExplainActivityTest {

    @Test
    public void showsTheFollowAccountRulesAtScreenWidth() {
        PagePostExplainActivity activity = assertRulesImage(PagePostExplainActivity.class, R.id.pagePost_rule,
                "https://www.server.example/img/help_5.png");
        assertEquals("关注公众号规则", text(activity.findViewById(R.id.base_title_text)));
    }
}
