// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): what ad is asked for; the stand-in reads the sizes.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private float expressWidth;
    private float expressHeight;
    private int imageWidth;
    private int imageHeight;

    public float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    /** The height asked for, or the one the image size gives for the width. */
    public float getExpressViewAcceptedHeight() {
        return expressHeight > 0 || imageWidth == 0 ? expressHeight : expressWidth * imageHeight / imageWidth;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
