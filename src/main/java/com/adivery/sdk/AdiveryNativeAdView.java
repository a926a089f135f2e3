package com.adivery.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.adivery.sdk.networks.admob.AdMobNativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * This view manages a Native Ad,
 * You can use this view to display a native ad
 * through a custom and beautiful view.
 *
 * @see android.widget.FrameLayout
 */

public final class AdiveryNativeAdView extends FrameLayout {

    /**
     * The Native Ad being displayed by this view
     */
    public NativeAd nativeAd;

    /**
     * The Placement ID set to load a Native Ad
     */
    public String placementId;

    /**
     * The headline of the native ad
     */
    public TextView headlineView;

    /**
     * The description of the native ad
     */
    public TextView descriptionView;

    /**
     * The name of the application promoted by this native ad
     */
    public TextView advertiserView;

    /**
     * The icon of the native ad
     */
    public ImageView iconView;

    /**
     * The main image of the native ad
     */
    public ImageView imageView;

    /**
     * Click to action view of the native ad,
     * don't prevent click from view, adivery handles
     * clicks automatically
     */
    public Button callToActionView;

    /**
     * For internal use only
     */

    public boolean loading;
    public boolean loaded;
    public AdiveryAdListener listener;

    public NativeAdLoader loader = new NativeAdLoader() {

        @Override
        public void reset() {
            // Nothing to reset for this view
        }

        @Override
        public boolean hasAd() {
            // This loader never reports a cached ad.
            return false;
        }

        @Override
        public void requestAd() {
            Adivery.loadNativeAd(AdiveryNativeAdView.this.getContext(), placementId, new AdiveryNativeCallback() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    // The ad is bound to the views before the listener hears about it, so a
                    // listener reading the view in onAdLoaded sees the filled-in layout.
                    setNativeAd(nativeAd);
                    notifyAdLoaded();
                    // The flags are updated before onLoadSucceeded, so that callback already sees
                    // loaded true and loading false.
                    loading = false;
                    loaded = true;
                    onLoadSucceeded();
                }

                @Override
                public void onAdShown() {
                    notifyAdShown();
                }

                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onAdLoadFailed(String message) {
                    notifyError(message);
                    loading = false;
                    onLoadFailed();
                }

                // A show failure is handled the same way as a load failure: the error goes to the
                // listener, loading is cleared and the loader is told the load failed.
                @Override
                public void onAdShowFailed(String message) {
                    notifyError(message);
                    loading = false;
                    onLoadFailed();
                }
            });
        }
    };

    public AdiveryNativeAdView(Context context) {
        super(context, null);
        readAttributes(context, null);
    }

    public AdiveryNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AdiveryNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public AdiveryNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Reads adivery automatic attributes for views,
     * sets placement id and native ad layout id from
     * views attrs.
     *
     * @param context The context which this view is running
     * @param attrs   The view attributes, may be null
     */

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        int nativeAdLayout = -1;
        // The TypedArray must be recycled. The finally block does this even if reading an
        // attribute throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdiveryNativeAdView, 0, 0);
        try {
            nativeAdLayout = a.getResourceId(R.styleable.AdiveryNativeAdView_adivery_native_ad_layout, -1);
            // This stays null when the attribute is absent, so loadAd() then needs a placement ID
            // set some other way.
            placementId = a.getString(R.styleable.Ad_placement_id);
        } finally {
            a.recycle();
        }
        // -1 means no layout attribute was given, so nothing is inflated and the view stays empty
        // until setNativeAdLayout is called.
        if (nativeAdLayout != -1) {
            setNativeAdLayout(nativeAdLayout);
        }
    }

    /**
     * Sets the Ad Placement ID for this view.
     *
     * @param placementId Placement ID of this ad to be loaded
     */

    public void setPlacementId(@NonNull String placementId) {
        this.placementId = placementId;
    }

    /**
     * Loads an ad for the given placement ID
     *
     * @param placementId Placement ID of this ad to be loaded
     */

    public void loadAd(@NonNull String placementId) {
        setPlacementId(placementId);
        loadAd();
    }

    /**
     * Loads an ad for the placement ID of this view
     *
     * @see AdiveryNativeAdView#setPlacementId(String)
     */

    public void loadAd() {
        loader.load();
    }

    /**
     * Sets {@link AdiveryAdListener} for this view
     */

    public void setListener(@Nullable AdiveryAdListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the Native Ad layout for this view,
     * update view components and refresh
     * native ad associated with views.
     * Must provide {@code R.id.adivery_headline} and
     * {@code R.id.adivery_call_to_action} in layout resource
     *
     * @param nativeAdLayout The id of native ad layout resource
     */

    @SuppressLint("InflateParams")
    public void setNativeAdLayout(@LayoutRes int nativeAdLayout) {
        // The old children are removed first. Otherwise the new layout is added beside them, and
        // findViewById could return a view from the old layout.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(nativeAdLayout, this);
        headlineView = findViewById(R.id.adivery_headline);
        descriptionView = findViewById(R.id.adivery_description);
        advertiserView = findViewById(R.id.adivery_advertiser);
        callToActionView = findViewById(R.id.adivery_call_to_action);
        iconView = findViewById(R.id.adivery_icon);
        View image = findViewById(R.id.adivery_image);
        imageView = image instanceof ImageView ? (ImageView) image : null;
        // Only the headline and call-to-action views are required. The other views may be missing,
        // and the bind helpers skip a null view.
        if (headlineView == null) {
            throw new IllegalArgumentException("You must provide adivery_headline in native ad layout.");
        }
        if (callToActionView == null) {
            throw new IllegalArgumentException("You must provide adivery_call_to_action in native ad layout.");
        }
        // Rebinds any ad already loaded to the new views. If no ad is loaded, nothing is bound.
        refreshAd();
    }

    private void setNativeAd(@NonNull NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        refreshAd();
    }

    public final void notifyError(@NonNull String message) {
        if (listener != null)
            listener.onError(message);
    }

    public final void notifyAdLoaded() {
        if (listener != null)
            listener.onAdLoaded();
    }

    public final void notifyAdShown() {
        if (listener != null)
            listener.onAdShown();
    }

    public final void notifyAdClicked() {
        if (listener != null)
            listener.onAdClicked();
    }

    public final void bindImage(@Nullable ImageView imageView, @Nullable Drawable drawable) {
        if (imageView == null) {
            return;
        }
        // A missing drawable hides the image view rather than showing an empty or stale image.
        if (drawable == null) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    public final void bindText(@Nullable TextView textView, @Nullable String text) {
        if (textView == null) {
            return;
        }
        // A null or empty value hides the view with GONE, so it takes up no space in the layout.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    public final void stopTracking() {
        ViewImpressionTracker.stopTracking(this);
    }

    public final void refreshAd() {
        // Tracking for the previous binding is stopped first, so an impression is not recorded
        // twice for the same view.
        stopTracking();
        // callToActionView is null until a layout has been inflated, so an ad that arrives before
        // that is only stored and gets bound later.
        if (nativeAd != null && callToActionView != null) {
            if (nativeAd instanceof AdiveryNativeAd) {
                bindAdiveryAd();
            }
            if (nativeAd instanceof AdMobNativeAd) {
                bindAdMobAd();
            }
        }
    }

    public final void bindAdiveryAd() {
        AdiveryNativeAd ad = (AdiveryNativeAd) nativeAd;
        // Once the tracker reports it has finished, tracking for this view is stopped.
        ViewImpressionTracker.startTracking(this, 1000L, 0.9f, new ViewImpressionTracker.ImpressionCallback() {
            @Override
            public void onFinished() {
                ViewImpressionTracker.stopTracking(AdiveryNativeAdView.this);
            }

            @Override
            public void onImpression() {
                ad.recordImpression();
            }
        });
        headlineView.setText(ad.getHeadline());
        callToActionView.setText(ad.getCallToAction());
        // In this path, clicks are recorded only through the call-to-action button.
        callToActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.recordClick();
            }
        });
        bindText(descriptionView, ad.getDescription());
        bindText(advertiserView, ad.getAdvertiser());
        bindImage(iconView, ad.getIcon());
        // adivery_image may be a MediaView or a plain ImageView. Any other type, or a missing
        // view, is left untouched.
        View image = findViewById(R.id.adivery_image);
        if (image instanceof MediaView) {
            ((MediaView) image).setMediaContent(ad.getMediaContent());
        } else if (image instanceof ImageView) {
            bindImage((ImageView) image, ad.getImage());
        }
    }

    public final void bindAdMobAd() {
        final AdMobNativeAd ad = (AdMobNativeAd) nativeAd;
        // A new AdMob NativeAdView is created for each binding. The asset views are registered on
        // it before setNativeAd, and then it takes this view's place as their container.
        NativeAdView view = new NativeAdView(getContext());
        ViewImpressionTracker.startTracking(this, 1000L, 0.9f, new ViewImpressionTracker.ImpressionCallback() {
            @Override
            public void onFinished() {
                ViewImpressionTracker.stopTracking(AdiveryNativeAdView.this);
            }

            @Override
            public void onImpression() {
                ad.recordImpression();
            }
        });
        headlineView.setText(ad.getHeadline());
        callToActionView.setText(ad.getCallToAction());
        view.setHeadlineView(headlineView);
        view.setCallToActionView(callToActionView);
        bindText(descriptionView, ad.getDescription());
        bindText(advertiserView, ad.getAdvertiser());
        bindImage(iconView, ad.getIcon());
        View image = findViewById(R.id.adivery_image);
        if (image instanceof MediaView) {
            ((MediaView) image).setMediaContent(ad.getNativeAd().getMediaContent());
            view.setMediaView((MediaView) image);
        } else if (image instanceof ImageView) {
            bindImage((ImageView) image, ad.getImage());
            view.setImageView(image);
        }
        view.setBodyView(descriptionView);
        view.setAdvertiserView(advertiserView);
        view.setIconView(iconView);
        view.setImageView(this.imageView);
        // setNativeAd is called only after every asset view has been registered.
        view.setNativeAd(ad.getNativeAd());
        // The layout's views, or those held by the previous binding's NativeAdView, move into the
        // new one, so that it holds the asset views and only one stays.
        ViewGroup content = getChildAt(0) instanceof NativeAdView ? (ViewGroup) getChildAt(0) : this;
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            view.addView(child);
        }
        removeAllViews();
        addView(view);
    }

    /**
     * Clears the click listener so the button no longer refers to the ad, and destroys an AdMob
     * ad.
     */
    public final void releaseAd() {
        if (callToActionView != null)
            callToActionView.setOnClickListener(null);
        if (nativeAd != null)
            if (nativeAd instanceof AdMobNativeAd)
                ((AdMobNativeAd) nativeAd).getNativeAd().destroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tracking is stopped and the ad released when the view leaves the window. A later
        // reattach does not rebind the ad by itself.
        stopTracking();
        releaseAd();
    }
}
