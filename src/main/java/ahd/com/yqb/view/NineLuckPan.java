/*
 * Draws a 3x3 grid of rounded cells with optional drawables and runs the spin. performClick
 * animates an integer through the ring, onDraw highlights the ring cell that integer maps to, and
 * the end callback reports mLuckNum. A spin starts only when both canClick (set by the caller) and
 * mTransparent are true, and every spin clears mTransparent.
 */
package ahd.com.yqb.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 九宫格抽奖转盘。外圈 8 格按顺时针编号：0-2 上排从左到右，3 右中，4-6 下排从右到左，7 左中；
 * 8 是中间的开始按钮。点中间开始转，转几圈后停在 mLuckNum，然后回调 OnLuckPanAnimEndListener。
 * 一次抽奖后要调用方 setmTransparent(true) 才能再点。
 */
public class NineLuckPan extends View {

    public interface OnLuckPanAnimEndListener {
        void onAnimEnd(int position, String msg);
    }

    /** 外圈第 i 格在九宫格中的行、列 */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}, {1, 1}};

    /**
     * Indexed by cell number 0-8, with 0 meaning no image. onDraw reads nine entries, so any array
     * passed in needs at least nine.
     */
    private int[] mImgs = new int[9];
    /**
     * The spin ends on mLuckNum % 8, but the callback reports the raw value.
     */
    private int mLuckNum;
    private boolean canClick = true;
    private boolean mTransparent = true;
    /**
     * -1 highlights nothing. After a spin, the final cell stays highlighted.
     */
    private int highlight = -1;
    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public NineLuckPan(Context context) {
        super(context);
    }

    public NineLuckPan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineLuckPan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener listener) {
        onLuckPanAnimEndListener = listener;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
        invalidate();
    }

    public void setmLuckNum(int mLuckNum) {
        this.mLuckNum = mLuckNum;
    }

    public void setmImgs(int[] mImgs) {
        this.mImgs = mImgs;
        invalidate();
    }

    public void setmTransparent(boolean mTransparent) {
        this.mTransparent = mTransparent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are square and sized from the shorter side. For example, a 300x330 view gives cell
        // 100, gap 5 and corner radius 10.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float gap = cell / 20;
        for (int i = 0; i < 9; i++) {
            // The column gives x and the row gives y, each inset by the gap on every side.
            rect.set(CELLS[i][1] * cell + gap, CELLS[i][0] * cell + gap,
                    (CELLS[i][1] + 1) * cell - gap, (CELLS[i][0] + 1) * cell - gap);
            paint.setColor(i == highlight ? Color.parseColor("#FFD54F") : Color.WHITE);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, paint);
            if (mImgs[i] != 0) {
                // mutate() lets the setAlpha below change only this copy, not other drawables
                // loaded from the same resource.
                Drawable drawable = ContextCompat.getDrawable(getContext(), mImgs[i]).mutate();
                drawable.setBounds((int) (rect.left + gap), (int) (rect.top + gap), (int) (rect.right - gap), (int) (rect.bottom - gap));
                // 中间按钮不能点时变暗
                drawable.setAlpha(i == 8 && !(canClick && mTransparent) ? 100 : 255);
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        // The centre cell is the open square between cell and 2*cell on both axes, so 100 < x <
        // 200 when cell is 100.
        boolean inCenter = event.getX() > cell && event.getX() < cell * 2 && event.getY() > cell && event.getY() < cell * 2;
        if (event.getAction() == MotionEvent.ACTION_UP && inCenter) {
            performClick();
        }
        // Returning false for a touch outside the centre means the view gets no further events of
        // that gesture, so a press must begin in the centre to trigger the click.
        return inCenter;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (canClick && mTransparent) {
            // Cleared at once, so clicks during the spin or after it do nothing until the caller
            // sets it true again.
            mTransparent = false;
            // Runs three full laps plus mLuckNum steps. For example, mLuckNum 5 ends at 29, and 29
            // % 8 = 5 is the highlighted cell.
            ValueAnimator animator = ValueAnimator.ofInt(0, 8 * 3 + mLuckNum);
            animator.setDuration(3000);
            // Deceleration makes the highlight slow down as it nears the final cell.
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    highlight = (int) animation.getAnimatedValue() % 8;
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (onLuckPanAnimEndListener != null) {
                        // The message is always empty.
                        onLuckPanAnimEndListener.onAnimEnd(mLuckNum, "");
                    }
                }
            });
            animator.start();
        }
        // Reports the click as handled even when no spin starts.
        return true;
    }
}
