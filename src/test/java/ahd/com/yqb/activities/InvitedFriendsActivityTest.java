/*
 * Tests the invited-friends list. A friend whose inviter code is this user's appears as the only
 * row, with nickname and account. With no friends the list gets no adapter and the reminder stays
 * visible. A failed load still leaves no loading shown, and the title's right button opens the
 * rules. Each test opens the screen with the extra "id" set to 4.
 */
package ahd.com.yqb.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.register;
import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.startUser;
import static ahd.com.yqb.TestSupport.startedRules;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InvitedFriendsActivityTest {

    @Test
    public void listsTheInvitedFriends() {
        User user = startUser();
        // The nanoTime suffix keeps the account name unique. The friend is linked on the backend
        // before the screen opens, so the first load already includes them.
        User friend = register("friend_" + System.nanoTime());
        friend.beInviteCode = user.inviteCode;
        InvitedFriendsActivity activity = open(InvitedFriendsActivity.class, "id", 4);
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
        InvitedFriendsActivity activity = open(InvitedFriendsActivity.class, "id", 4);
        // The loading dialog closing is taken as the sign that the answer came, and only after
        // that does the missing adapter mean an empty list.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the answer came
        assertNull(((RecyclerView) activity.findViewById(R.id.invited_re)).getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.warm_remind).getVisibility());
    }

    // a list that fails on its way: the loading goes
    @Test
    public void failedLoadHidesTheLoading() {
        startUser();
        // Opens the screen while /getUserInviteCode fails, then settles pending work before
        // checking that no loading is left showing.
        TestSupport.failing("/getUserInviteCode", () -> {
            open(InvitedFriendsActivity.class, "id", 4);
            TestSupport.settle();
            assertFalse(TestSupport.loadingShown());
        });
    }

    @Test
    public void rulesOpenTheInviteRules() {
        startUser();
        InvitedFriendsActivity activity = open(InvitedFriendsActivity.class, "id", 4);
        tap(activity.findViewById(R.id.base_title_right));
        // The rules screen must be started with 3 and this title.
        startedRules(activity, 3, "邀请规则");
    }
}
