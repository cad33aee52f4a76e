// Stand-in for Umeng share (com.umeng.socialize): a service, not rebuilt. share() reports onStart and then
// onResult (onError when the platform's app is not installed) on the main thread; nothing leaves the device.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Drops the image, unlike Umeng, whose withMedia keeps it as the shared content.
     */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        // No callback means no share here; Umeng shares without one.
        if (listener == null) {
            return;
        }
        final boolean installed = UMShareAPI.get(activity).isInstall(activity, platform);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new Throwable("2008 没有安装应用: " + platform.getAppPackage()));
                }
            }
        });
    }
}
