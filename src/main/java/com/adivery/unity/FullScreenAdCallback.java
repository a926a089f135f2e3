/*
 * Callbacks for full-screen ads, each tagged with its placement id; interstitial and rewarded ads
 * have separate load, show, click and close events, and a rewarded close also reports whether the
 * user engaged.
 */
package com.adivery.unity;

public interface FullScreenAdCallback {
    void onError(String placementId, String error);

    void onInterstitialAdLoaded(String placementId);

    void onInterstitialAdShown(String placementId);

    void onInterstitialAdClicked(String placementId);

    void onInterstitialAdClosed(String placementId);

    void onRewardedAdLoaded(String placementId);

    void onRewardedAdShown(String placementId);

    void onRewardedAdClicked (String placementId);

    void onRewardedAdClosed(String placementId, boolean isUserEngaged);
}
