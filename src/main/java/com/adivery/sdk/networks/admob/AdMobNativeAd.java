/*
 * Adapts an AdMob native ad to the SDK's NativeAd by reading each asset from the wrapped ad on
 * every call instead of copying it, so the getters follow whatever the wrapped ad holds at the
 * time.
 */
package com.adivery.sdk.networks.admob;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad that AdMob served through mediation: its assets are read from AdMob's ad.
 */
public class AdMobNativeAd extends com.adivery.sdk.NativeAd {

    private final NativeAd nativeAd;

    public AdMobNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Gives the wrapped ad itself, for code that needs AdMob's own type.
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public String getHeadline() {
        return nativeAd.getHeadline();
    }

    public String getCallToAction() {
        return nativeAd.getCallToAction();
    }

    public String getDescription() {
        // AdMob names the description text the body.
        return nativeAd.getBody();
    }

    public String getAdvertiser() {
        return nativeAd.getAdvertiser();
    }

    public Drawable getIcon() {
        // A missing icon gives null instead of failing on the dereference.
        return nativeAd.getIcon() == null ? null : nativeAd.getIcon().getDrawable();
    }

    public Drawable getImage() {
        MediaContent mediaContent = nativeAd.getMediaContent();
        // Missing media content gives null, the same way a missing icon does.
        return mediaContent == null ? null : mediaContent.getMainImage();
    }
}
