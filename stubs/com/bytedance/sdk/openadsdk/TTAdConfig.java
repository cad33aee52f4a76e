// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the SDK's setup; the local ads need none of it.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
