package ahd.com.yqb.activities;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import stub.backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 编辑昵称 (job 95). */
@RunWith(RobolectricTestRunner.class)
public class UpdateNickActivityTest {
    private User user;
    private UpdateNickActivity activity;

    @Before
    public void setUp() {
        user = ProfileSupport.register(true);
        activity = Robolectric.buildActivity(UpdateNickActivity.class).setup().get();
    }

    private void save(String nick) {
        ((EditText) activity.findViewById(R.id.update_input_nick)).setText(nick);
        ProfileSupport.click(activity.findViewById(R.id.save_nick));
    }

    @Test
    public void savesTheNicknameAndCloses() {
        save("小明同学");
        assertTrue(activity.isFinishing());
        assertTrue(TestSupport.waitUntil(() -> "小明同学".equals(user.nickname)));
    }

    @Test
    public void emptyNicknameIsRefused() {
        String before = user.nickname;
        save("");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, user.nickname);
    }
}
