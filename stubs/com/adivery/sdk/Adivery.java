// Stand-in for the Adivery ad service (ad services are not rebuilt here): a native ad load is
// answered, on the main thread, with the ad that a caller gave for that placement, served once;
// a placement with none fails the load.
package com.adivery.sdk;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class Adivery {

    private static final Map<String, NativeAd> nativeAds = new HashMap<>();

    /** Not the service's own: gives the ad that the next load for this placement answers with. */
    public static void setNativeAd(String placementId, NativeAd nativeAd) {
        nativeAds.put(placementId, nativeAd);
    }

    public static void loadNativeAd(Context context, final String placementId, final AdiveryNativeCallback callback) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAd nativeAd = nativeAds.remove(placementId);
                if (nativeAd == null) {
                    callback.onAdLoadFailed("No native ad for placement " + placementId);
                } else {
                    nativeAd.setCallback(callback);
                    callback.onAdLoaded(nativeAd);
                }
            }
        });
    }
}
