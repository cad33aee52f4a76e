// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): loads ads; every load succeeds, reported on the
// main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * One ad comes back whatever count the slot asked for.
     */
    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        MainThread.post(() -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    /**
     * The slot is ignored here, while Pangle picks the ad by the slot's code id.
     */
    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        MainThread.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()),
                () -> listener.onRewardVideoCached());
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        MainThread.post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()),
                () -> listener.onFullScreenVideoCached());
    }
}
