/*
 * Checks through assertRulesImage that the invite rules screen loads its help image into the
 * invite_friends_rule view.
 */
package ahd.com.yqb.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ahd.com.yqb.R;

import static ahd.com.yqb.TestSupport.assertRulesImage;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsRuleActivityTest {

    @Test
    public void showsTheInviteRulesAtScreenWidth() {
        assertRulesImage(InviteFriendsRuleActivity.class, R.id.invite_friends_rule, "https://www.server.example/img/help_3.png");
    }
}
