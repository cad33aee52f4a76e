// Stand-in for the Umeng common SDK (com.umeng.commonsdk): a service, not rebuilt; setup is accepted and kept nowhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
