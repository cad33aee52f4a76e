/*
 * Builds an auto-rotating banner as a ViewPager with a row of dots laid over its bottom edge.
 * Setters only store values, and commit() turns the current URL list and settings into pages, dots
 * and a repeating handler callback. A page-change listener repaints the dots on every page change,
 * whether from a swipe or the timer. releaseResource() stops the timer. Calling commit() again
 * rebuilds everything from the full URL list.
 */
package ahd.com.yqb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片banner：addImageUrl 加入图片地址，设置好圆点、间隔和点击监听后 commit() 开始轮播，
 * 页面销毁时 releaseResource() 停止轮播。
 */
public class ImageSlideshow extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Never cleared, so URLs added before a second commit() are added to the earlier ones.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * Dot size and spacing are raw pixels, because LinearLayout.LayoutParams takes pixels. Only
     * the bottom margin is converted from dp.
     */
    private int dotSpace = 8;
    private int dotSize = 8;
    /**
     * Interval between page advances, in milliseconds.
     */
    private int delay = 5000;
    private OnItemClickListener onItemClickListener;
    /**
     * A handler created without a looper argument binds to the constructing thread's looper, so
     * the view must be built on the main thread.
     */
    private Handler handler = new Handler();

    private Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last. With 3 images, item 2 gives (2+1)%3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
            // Reposts itself, so the loop runs until removeCallbacks cancels it.
            handler.postDelayed(this, delay);
        }
    };

    public ImageSlideshow(Context context) {
        this(context, null);
    }

    public ImageSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first and the dots second, so the dots draw on top of the images.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(8);
        addView(dotLayout, dotParams);
        // Fires for both swipes and timer steps, keeping the highlighted dot on the shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void addImageUrl(String url) {
        imageUrls.add(url);
    }

    public void setDotSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 按已加入的地址建好页面和圆点，开始轮播。
     */
    public void commit() {
        // Cancels any pending step so repeated commits never run two timers at once.
        handler.removeCallbacks(nextPage);
        final List<ImageView> pages = new ArrayList<>();
        // Old dots are removed because a new one is created for every URL below.
        dotLayout.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            // The final copy lets each page's click listener report its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // With the application context, the image loads follow the app's lifecycle rather than
            // an activity's.
            Glide.with(getContext().getApplicationContext()).load(imageUrls.get(i)).into(imageView);
            pages.add(imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half the spacing on each side puts adjacent dots dotSpace apart. For example, 8
            // gives 4 + 4.
            params.leftMargin = dotSpace / 2;
            params.rightMargin = dotSpace / 2;
            dotLayout.addView(dot, params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are held in the list, so a page the pager destroyed and later needs again
                // is re-added, not rebuilt.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Setting a new adapter returns the pager to item 0, so the first dot is selected to
        // match.
        selectDot(0);
        // A single image or none never starts the timer, which also keeps the modulo in nextPage
        // off a zero size.
        if (imageUrls.size() > 1) {
            handler.postDelayed(nextPage, delay);
        }
    }

    public void releaseResource() {
        // Without this call the handler keeps reposting nextPage and holds on to this view.
        handler.removeCallbacks(nextPage);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is white and the others are grey.
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            dotLayout.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Truncates, not rounds. For example, 8 dp at density 2.75 gives 22 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
