/*
 * Hosts SweeptakeFragment in the plain Host activity from TreasureFragmentTest. It checks that a
 * tap at the wheel's centre starts a spin whose result comes back as a toast.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static ahd.com.yqb.TestSupport.idle;
import static ahd.com.yqb.TestSupport.toast;
import static org.junit.Assert.assertEquals;

/** The local lucky wheel: no screen hosts it in this version, so a plain activity shows it here. */
@RunWith(RobolectricTestRunner.class)
public class SweeptakeFragmentTest {

    @Test
    public void tapOnTheCentreSpinsTheWheel() {
        TreasureFragmentTest.Host host = Robolectric.buildActivity(TreasureFragmentTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SweeptakeFragment()).commitNow();
        idle(0);
        View pan = host.findViewById(R.id.luckpan);
        // The idle(0) above lets layout give the wheel its size, so the down and up events land at
        // its centre.
        float x = pan.getWidth() / 2f;
        float y = pan.getHeight() / 2f;
        pan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Waiting 3.5 s lets the spin finish before the result toast is read.
        idle(3500);
        assertEquals("位置：0提示信息：再接再厉", toast());
    }
}
