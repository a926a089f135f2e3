/*
 * Callbacks for an ad's load, impression, click and error message.
 */
package com.adivery.sdk;

public interface AdiveryAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onError(String error);
}
