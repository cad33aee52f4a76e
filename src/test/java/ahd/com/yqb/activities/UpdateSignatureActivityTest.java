/*
 * Checks the signature editor's length bounds using signatures of repeated 签: 59 characters are
 * saved and close the screen, while empty and 60 characters get the same toast and change nothing.
 */
package ahd.com.yqb.activities;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

/** 编辑签名: 1 to 59 characters. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSignatureActivityTest {
    private User user;
    private UpdateSignatureActivity activity;

    @Before
    public void setUp() {
        user = signIn();
        activity = open(UpdateSignatureActivity.class);
    }

    private static String chars(int n) {
        // A new char array is all NUL, so replacing NUL gives n copies of 签; chars(3) is 签签签.
        return new String(new char[n]).replace('\0', '签');
    }

    private void save(String sign) {
        ((EditText) activity.findViewById(R.id.update_input_sign)).setText(sign);
        tap(activity.findViewById(R.id.save_sign));
    }

    @Test
    public void savesASignatureOf59CharactersAndCloses() {
        save(chars(59));
        assertTrue(activity.isFinishing());
        waitFor(() -> chars(59).equals(user.sign));
    }

    @Test
    public void emptyOr60CharactersIsRefused() {
        String before = user.sign;
        for (String sign : new String[]{"", chars(60)}) {
            // Reset so each save must show its own toast rather than pass on the one before.
            ShadowToast.reset();
            save(sign);
            assertEquals("输入的字数符合哦", toast());
        }
        assertFalse(activity.isFinishing());
        assertEquals(before, user.sign);
    }
}
