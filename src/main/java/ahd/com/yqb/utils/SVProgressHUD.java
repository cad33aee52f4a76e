/*
 * Builds its whole view in code, once per instance: a dark rounded panel with a spinner above a
 * text line, inside a title-less Dialog with a transparent window. showWithStatus sets the text
 * before showing, so one HUD can be shown again with a new message. dismiss and isShowing pass
 * straight to the dialog.
 */
package ahd.com.yqb.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal loading spinner with a status text.
 */
public class SVProgressHUD {

    private final Dialog dialog;
    private final TextView statusText;

    public SVProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 20 dp to pixels by truncation; at density 3 this is 60 pixels, and the text
        // gets half of that above it.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC makes the black 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setPadding(0, padding / 2, 0, 0);
        layout.addView(statusText);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Because the dialog is not cancelable, the back key cannot close it, and it stays until
        // dismiss is called.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // Clearing the window's own background leaves only the rounded panel visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showWithStatus(String status) {
        statusText.setText(status);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
