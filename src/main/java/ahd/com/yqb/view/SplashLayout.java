/*
 * Guide screen made of a pager and a row of dot indicators, both inflated from one layout.
 * setAdapter installs the pages, builds one dot per page, and keeps the selected dot in step with
 * the current page through a page-change listener.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 引导页：可滑动的页面和底部的圆点指示器
 */
public class SplashLayout extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout dots;

    public SplashLayout(Context context) {
        this(context, null);
    }

    public SplashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_splash, this, true);
        viewPager = findViewById(R.id.splash_pager);
        dots = findViewById(R.id.splash_dots);
    }

    /**
     * Shows the pages and one dot per page; the dot of the current page is selected.
     */
    public void setAdapter(PagerAdapter adapter, int count) {
        viewPager.setAdapter(adapter);
        // Clears dots from an earlier call so the row holds exactly count dots.
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.splash_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Half the dot's width on each side leaves a full dot width between neighbours, e.g. a
            // 10 px dot gets 5 px margins and 10 px gaps.
            params.leftMargin = params.rightMargin = dot.getDrawable().getIntrinsicWidth() / 2;
            dots.addView(dot, params);
        }
        // Marks the page already on screen, because onPageSelected fires only on later changes.
        selectDot(viewPager.getCurrentItem());
        // A listener is added on every call; each one runs selectDot with the same position.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A position with no matching dot, e.g. when count is smaller than the page count,
            // leaves every dot unselected.
            dots.getChildAt(i).setSelected(i == position);
        }
    }
}
