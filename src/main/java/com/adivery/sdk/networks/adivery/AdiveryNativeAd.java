/*
 * Holds the six assets of an Adivery native ad, fixed at construction and returned exactly as
 * passed, null included. A click goes to the callback held in NativeAd, and an impression goes
 * through NativeAd.recordImpression.
 */
package com.adivery.sdk.networks.adivery;

import android.graphics.drawable.Drawable;

import com.adivery.sdk.NativeAd;
import com.google.android.gms.ads.MediaContent;

/**
 * A native ad served by Adivery: its texts and images.
 */
public class AdiveryNativeAd extends NativeAd {

    private final String headline;
    private final String callToAction;
    private final String description;
    private final String advertiser;
    private final Drawable icon;
    private final Drawable image;

    public AdiveryNativeAd(String headline, String callToAction, String description, String advertiser,
                           Drawable icon, Drawable image) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.description = description;
        this.advertiser = advertiser;
        this.icon = icon;
        this.image = image;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getImage() {
        return image;
    }

    /**
     * The image as media content, for an AdMob MediaView
     */
    public MediaContent getMediaContent() {
        // Each call builds a new wrapper whose main image is this ad's image, so two calls return
        // distinct objects that share one Drawable.
        return new MediaContent() {
            @Override
            public Drawable getMainImage() {
                return image;
            }
        };
    }

    public void recordClick() {
        // If no load has handed this ad a callback, the click is dropped without any report.
        if (callback != null)
            callback.onAdClicked();
    }
}
