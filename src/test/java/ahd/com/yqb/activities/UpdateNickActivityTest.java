/*
 * Checks the nickname editor against the signed-in stub user: a non-empty nickname is saved to the
 * backend and closes the screen, while an empty one is refused with a toast and leaves the stored
 * nickname alone.
 */
package ahd.com.yqb.activities;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ahd.com.yqb.R;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.signIn;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 编辑昵称. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNickActivityTest {
    private User user;
    private UpdateNickActivity activity;

    @Before
    public void setUp() {
        user = signIn();
        activity = open(UpdateNickActivity.class);
    }

    private void save(String nick) {
        ((EditText) activity.findViewById(R.id.update_input_nick)).setText(nick);
        // The tests read the toast, the finishing state and the stub user after this tap.
        tap(activity.findViewById(R.id.save_nick));
    }

    @Test
    public void savesTheNicknameAndCloses() {
        save("小明同学");
        assertTrue(activity.isFinishing());
        // The screen finishes at once but the backend update lands later, hence the wait.
        waitFor(() -> "小明同学".equals(user.nickname));
    }

    @Test
    public void emptyNicknameIsRefused() {
        String before = user.nickname;
        save("");
        assertEquals("昵称不能为空", toast());
        assertFalse(activity.isFinishing());
        assertEquals(before, user.nickname);
    }
}
