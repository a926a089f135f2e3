/*
 * Callbacks a banner ad reports: loaded, clicked, or failed with a message.
 */
package com.adivery.unity;

public interface BannerCallback {
    void onAdLoaded();

    void onAdClicked();

    void onError(String error);
}
