package com.adivery.sdk;

/**
 * Loads a native ad through the requests of its subclass, one request at a time.
 */
public abstract class NativeAdLoader {

    private boolean requesting;

    public abstract void reset();

    public abstract boolean hasAd();

    public abstract void requestAd();

    /**
     * An ad already held counts as loaded; otherwise one is requested, unless a request is
     * already under way.
     */
    public void load() {
        if (hasAd()) {
            onLoadSucceeded();
        } else if (!requesting) {
            requesting = true;
            reset();
            requestAd();
        }
    }

    public void onLoadSucceeded() {
        requesting = false;
    }

    public void onLoadFailed() {
        requesting = false;
    }
}
