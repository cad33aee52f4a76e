/*
 * Opens the privacy screen without starting a backend user. The title bar must read 隐私权政策, and the
 * text gathered from the content view by ShadowView.innerText must include the policy's opening
 * sentence.
 */
package ahd.com.yqb.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import ahd.com.yqb.R;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsThePrivacyPolicy() {
        PrivacyActivity activity = open(PrivacyActivity.class);
        assertEquals("隐私权政策", text(activity.findViewById(R.id.base_title_text)));
        assertTrue(ShadowView.innerText(activity.findViewById(R.id.base_content)).contains("我们重视您的隐私"));
    }
}
