/*
 * Checks the first-run guide: three pager pages with a dot per page and Back swallowed. An enter
 * button shows only on the last page; tapping it marks the guide seen in SharedConfig, starts
 * MainActivity and finishes.
 */
package ahd.com.yqb.activities;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.adpters.ViewPagerAdapter;
import ahd.com.yqb.utils.SharedConfig;

import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {

    @Test
    public void theLastGuidePageEntersTheApp() {
        ViewPagerActivity activity = open(ViewPagerActivity.class);
        ViewPager pager = activity.findViewById(R.id.splash_pager);
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals(View.INVISIBLE, pages.getItem(0).getView().findViewById(R.id.id_btn).getVisibility());
        // onKeyUp returning true means Back was consumed.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing()); // Back does not leave the guide

        pager.setCurrentItem(2);
        // Page 2's fragment view exists only once the pager has created it, hence the wait.
        waitFor(() -> pages.getItem(2).getView() != null);
        ViewGroup dots = activity.findViewById(R.id.splash_dots);
        // The dot at the current index is the selected one.
        assertTrue(dots.getChildAt(2).isSelected());
        View enter = pages.getItem(2).getView().findViewById(R.id.id_btn);
        assertEquals(View.VISIBLE, enter.getVisibility());
        tap(enter);
        // is_first becomes true once the guide is left through this button.
        assertTrue(SharedConfig.getInstance(activity).getBoolean("is_first", false));
        started(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}
