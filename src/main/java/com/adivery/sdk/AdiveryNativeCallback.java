/*
 * Hears a native ad's load, with the ad itself, its impression and click, and load or show
 * failures, each with a message.
 */
package com.adivery.sdk;

public interface AdiveryNativeCallback {
    void onAdLoaded(NativeAd nativeAd);

    void onAdShown();

    void onAdClicked();

    void onAdLoadFailed(String message);

    void onAdShowFailed(String message);
}
