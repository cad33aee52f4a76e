// Stand-in for Umeng analytics (com.umeng.analytics): a service, not rebuilt; nothing is counted.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onProfileSignOff() {
    }
}
