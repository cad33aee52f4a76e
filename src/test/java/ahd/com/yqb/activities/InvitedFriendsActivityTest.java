package ahd.com.yqb.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ahd.com.yqb.R;
import stub.backend.User;

import static ahd.com.yqb.WelfareSupport.click;
import static ahd.com.yqb.WelfareSupport.open;
import static ahd.com.yqb.WelfareSupport.register;
import static ahd.com.yqb.WelfareSupport.row;
import static ahd.com.yqb.WelfareSupport.startUser;
import static ahd.com.yqb.WelfareSupport.text;
import static ahd.com.yqb.WelfareSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitedFriendsActivityTest {

    @Test
    public void listsTheInvitedFriends() {
        User user = startUser();
        User friend = register("friend_" + System.nanoTime());
        friend.beInviteCode = user.inviteCode;
        InvitedFriendsActivity activity = open(InvitedFriendsActivity.class, 4);
        RecyclerView list = activity.findViewById(R.id.invited_re);
        View first = row(list, 0);
        assertEquals(friend.nickname, text(first.findViewById(R.id.invited_friend_nickname)));
        assertEquals(friend.account, text(first.findViewById(R.id.invited_friend_account)));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.warm_remind).getVisibility());
    }

    @Test
    public void withoutFriendsTheReminderStays() {
        startUser();
        InvitedFriendsActivity activity = open(InvitedFriendsActivity.class, 4);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the answer came
        assertNull(((RecyclerView) activity.findViewById(R.id.invited_re)).getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.warm_remind).getVisibility());
    }

    @Test
    public void rulesOpenTheInviteRules() {
        startUser();
        InvitedFriendsActivity activity = open(InvitedFriendsActivity.class, 4);
        click(activity.findViewById(R.id.base_title_right));
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayExplainActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(3, rules.getIntExtra("cate", 0));
        assertEquals("邀请规则", rules.getStringExtra("title"));
    }
}
