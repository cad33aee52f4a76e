// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an express banner. render() makes a plain "AD" view
// with a close mark; tapping the view reports a click, tapping the mark opens the dislike dialog (the app's own, or
// a list of the reasons that reports the choice to the dislike callback).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    /**
     * These three reasons are fixed here, whereas the Pangle SDK takes an ad's filter words from
     * the ad it served.
     */
    private final List<FilterWord> filterWords = Arrays.asList(
            new FilterWord("1", "不感兴趣"), new FilterWord("2", "内容重复"), new FilterWord("3", "看过了"));
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** A carousel of one ad: nothing to slide. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * Always the browser type here, while in Pangle it depends on the ad served and can be the
     * download type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /** No app is advertised for download, so this listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void render() {
        final LinearLayout view = new LinearLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, getInteractionType());
                }
            }
        });
        view.addView(ad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(24, 0, 24, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDislike();
            }
        });
        view.addView(close);
        // Rendering never fails here, so onRenderFail is never called, unlike in the Pangle SDK.
        MainThread.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    private void showDislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            final String[] names = new String[filterWords.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = filterWords.get(i).getName();
            }
            new AlertDialog.Builder(dislikeActivity)
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dislikeCallback.onSelected(which, names[which]);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dislikeCallback.onCancel();
                        }
                    })
                    .show();
        }
    }

    /** Drops the listeners: a destroyed ad reports nothing more. */
    public void destroy() {
        listener = null;
        dislikeCallback = null;
        dislikeDialog = null;
    }
}
