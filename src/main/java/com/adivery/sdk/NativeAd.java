package com.adivery.sdk;

/**
 * A native ad, from Adivery or a mediated network, as a load delivered it.
 * Its impression and click are reported to the callback of that load.
 */
public abstract class NativeAd {

    protected AdiveryNativeCallback callback;

    /**
     * For internal use only: set by the load that delivers this ad
     */
    public void setCallback(AdiveryNativeCallback callback) {
        this.callback = callback;
    }

    public void recordImpression() {
        if (callback != null)
            callback.onAdShown();
    }
}
