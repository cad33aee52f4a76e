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
public class InviteFriendsRuleActivityTest {

    @After
    public void tearDown() {
        stopServingImages();
    }

    @Test
    public void showsTheInviteRulesAtScreenWidth() {
        startUser();
        List<String> images = serveImages();
        InviteFriendsRuleActivity activity = Robolectric.buildActivity(InviteFriendsRuleActivity.class).setup().get();
        ImageView rule = activity.findViewById(R.id.invite_friends_rule);
        waitFor(() -> rule.getDrawable() != null);
        assertEquals("https://www.server.example/img/help_3.png", images.get(0));
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(),
                ((BitmapDrawable) rule.getDrawable()).getBitmap().getWidth());
    }
}
