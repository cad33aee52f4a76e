// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the SDK's own way of reporting to the app, each
// callback posted in turn to the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class MainThread {

    private MainThread() {
    }

    /** Posts the steps, one message each, in this order. */
    static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }
}
