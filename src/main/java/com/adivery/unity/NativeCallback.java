package com.adivery.unity;

public interface NativeCallback {
    void onAdLoaded();

    void onAdClicked();

    void onAdShown();

    void onError(String error);
}
