// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: only the members
// the app calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static final int TYPE_BANNER = 1;

    private String codeId;
    private int adCount = 1;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * This stub ignores deep-link support, image size and ad type, while the SDK's builder
         * keeps them on the slot.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
