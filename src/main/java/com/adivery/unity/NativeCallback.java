/*
 * Native ad callbacks: loaded, clicked, shown, or error, on top of AdiveryAdListener.
 */
package com.adivery.unity;

import com.adivery.sdk.AdiveryAdListener;

public interface NativeCallback extends AdiveryAdListener {
    void onAdLoaded();

    void onAdClicked();

    void onAdShown();

    void onError(String error);
}
