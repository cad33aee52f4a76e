/*
 * Six-digit PIN entry built from a row of six equal-width text boxes; a tap requests focus and
 * asks the soft keyboard for numeric input. Digits arrive either as key events through onKeyDown
 * or as committed text through the InputConnection. Both paths feed addDigit and deleteDigit,
 * which keep the buffer and the boxes in step: box i shows a dot exactly when the buffer holds
 * more than i characters. The listener hears every change, the buffer becoming empty, and the
 * buffer reaching six digits.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6位数字密码输入框：一排方格，点击后弹出数字键盘，每输入一位显示一个圆点
 */
public class PassWordLayout extends LinearLayout {

    private static final int MAX_LENGTH = 6;
    /**
     * Holds the typed digits; its length is also the index of the next empty box.
     */
    private final StringBuilder password = new StringBuilder();
    private TextView[] boxes = new TextView[MAX_LENGTH];
    private pwdChangeListener listener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Focusable in touch mode so the requestFocus in showKeyboard succeeds after a tap and key
        // events reach onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 4 dp converted to pixels, e.g. 12 px at density 3.0. It is applied on both sides, so
        // neighbouring boxes end up 8 dp apart.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setBackgroundResource(R.drawable.gold_pass_box);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            // Width 0 with weight 1 splits the row evenly among the six boxes.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
    }

    public void showKeyboard() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public String getPassString() {
        return password.toString();
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        this.listener = listener;
    }

    private void addDigit(char digit) {
        // A seventh digit is dropped without a callback, so onFinished is not sent again for extra
        // input.
        if (password.length() >= MAX_LENGTH) {
            return;
        }
        password.append(digit);
        // After the append, length-1 is the box of the new digit: the first digit fills box 0, the
        // sixth fills box 5.
        boxes[password.length() - 1].setText("●");
        if (listener != null) {
            listener.onChange(password.toString());
            // For the sixth digit, onFinished follows onChange. Both are skipped when no listener
            // is set.
            if (password.length() == MAX_LENGTH) {
                listener.onFinished(password.toString());
            }
        }
    }

    private void deleteDigit() {
        // Deleting from an empty buffer changes nothing and sends no callback.
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        // After the removal, length equals the index of the box that held the removed digit, e.g.
        // going from 3 digits to 2 clears box 2.
        boxes[password.length()].setText("");
        if (listener != null) {
            // Emptying the buffer reports onNull instead of onChange, so onChange never receives
            // an empty string.
            if (password.length() == 0) {
                listener.onNull();
            } else {
                listener.onChange(password.toString());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so the offset from KEYCODE_0 is the digit
            // itself, e.g. KEYCODE_7 gives '7'.
            addDigit((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteDigit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Requests a numeric keypad with the password variation. IME_ACTION_DONE only sets the key
        // label; no editor action is handled here.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Not a full editor and without its own text buffer: input reaches this view only through
        // the two overrides below.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    // Non-digit characters are skipped. A multi-character commit adds each digit
                    // in order until the six-digit cap.
                    if (Character.isDigit(text.charAt(i))) {
                        addDigit(text.charAt(i));
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Each character the keyboard deletes before the cursor removes one trailing
                // digit. afterLength is ignored because nothing follows the last digit.
                for (int i = 0; i < beforeLength; i++) {
                    deleteDigit();
                }
                return true;
            }
        };
    }

    /**
     * Callbacks from addDigit and deleteDigit: onChange for any non-empty result, onNull when the
     * last digit is removed, onFinished when the sixth digit is added.
     */
    public interface pwdChangeListener {
        void onChange(String pwd);

        void onNull();

        void onFinished(String pwd);
    }
}
