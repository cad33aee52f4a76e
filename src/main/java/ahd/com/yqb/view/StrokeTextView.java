/*
 * TextView that draws an outline behind its text. onDraw first renders the layout with a black
 * stroke, then lets TextView draw the normal fill on top.
 */
package ahd.com.yqb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带描边的TextView：先用黑色描边画一遍文字，再正常画一遍
 */
public class StrokeTextView extends TextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // The width is in pixels, not dp.
            paint.setStrokeWidth(4);
            paint.setColor(Color.BLACK);
            canvas.save();
            // Shifts by the total padding so the outline lines up with where TextView places the
            // text.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // Only the style is reset here; super.onDraw sets the paint colour back to the text
            // colour before drawing the fill.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
