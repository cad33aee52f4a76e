/*
 * Makes a text view that always reports itself focused, so the platform runs its marquee without
 * real focus.
 */
package ahd.com.yqb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：一直当作有焦点，单行文字超出宽度时不停滚动（布局里设 singleLine 和 ellipsize="marquee"）。
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs while the view is focused or selected, so always returning true
        // keeps it scrolling even when another view holds real focus.
        return true;
    }
}
