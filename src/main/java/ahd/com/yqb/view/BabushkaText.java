/*
 * Keeps an ordered list of styled pieces and renders them as a single spannable text on demand.
 * Callers build each piece with Piece.Builder, add it with appendPiece, and then call display;
 * nothing shows until display runs.
 */
package ahd.com.yqb.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 由多段不同颜色、字形的文字拼成的TextView：appendPiece 加入各段，display 显示
 */
public class BabushkaText extends TextView {

    /**
     * Pieces accumulate across display() calls. Only reset() empties the list, so appending
     * without reset shows the old pieces followed by the new ones.
     */
    private final List<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabushkaText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void appendPiece(Piece piece) {
        pieces.add(piece);
    }

    public void reset() {
        pieces.clear();
        // Clears the list and the visible text together, so a display() call before any new append
        // shows nothing.
        setText("");
    }

    public void display() {
        // Each piece gets spans over exactly its own range. For example, pieces "12" and "gold"
        // get spans 0-2 and 2-6.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // The spans are EXCLUSIVE_EXCLUSIVE, so text inserted at a piece's edges does not pick
            // up that piece's colour or style.
            builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(piece.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    public static class Piece {
        private final String text;
        private final int textColor;
        private final int style;

        private Piece(Builder builder) {
            text = builder.text;
            textColor = builder.textColor;
            style = builder.style;
        }

        public static class Builder {
            private final String text;
            /**
             * Stays 0 if textColor() is never called. As an ARGB int, 0 is fully transparent.
             */
            private int textColor;
            /**
             * Takes a Typeface style constant such as BOLD or ITALIC, which StyleSpan applies.
             */
            private int style = Typeface.NORMAL;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder style(int style) {
                this.style = style;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
