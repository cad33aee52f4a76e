// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a service, not rebuilt; ads are served locally.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
