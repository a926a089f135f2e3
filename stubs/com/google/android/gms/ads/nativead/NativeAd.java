// Stand-in for Google Mobile Ads' NativeAd (no registry here serves that SDK): an ad's assets, made
// by a caller through the constructor; destroy() lets them go.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * The library's NativeAd is abstract and only an ad loader supplies it; this one is concrete, and
 * tests build it directly.
 */
public class NativeAd {

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private Image icon;
    private MediaContent mediaContent;

    public NativeAd(String headline, String body, String callToAction, String advertiser, Drawable icon,
                    final Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.icon = new Image(icon);
        this.mediaContent = new MediaContent() {
            @Override
            public Drawable getMainImage() {
                return image;
            }
        };
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
        advertiser = null;
        icon = null;
        mediaContent = null;
    }
}
