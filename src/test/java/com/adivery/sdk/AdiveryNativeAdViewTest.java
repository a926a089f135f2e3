/*
 * Robolectric tests of the native ad view. Each test inflates a host layout in a real activity,
 * registers a ready ad with Adivery.setNativeAd under the view's placement, and idles the main
 * looper by hand, so impression checks and callbacks run in virtual time. Every listener call is
 * appended to heard as a short tag, so the tests compare whole event sequences in order.
 */
package com.adivery.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adivery.sdk.networks.admob.AdMobNativeAd;
import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.adivery.unity.NativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdiveryNativeAdViewTest {

    /**
     * JUnit makes a new test instance for each method, so each test starts with an empty list, in
     * arrival order.
     */
    private final List<String> heard = new ArrayList<>();
    private AdiveryNativeAdView view;

    @Before
    public void inflateHostLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ad_host);
        view = activity.findViewById(R.id.ad_view);
        // The listener only records tags, so the order in heard comes from the view alone.
        view.setListener(new NativeCallback() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdClicked() {
                heard.add("clicked");
            }

            @Override
            public void onAdShown() {
                heard.add("shown");
            }

            @Override
            public void onError(String error) {
                heard.add("error: " + error);
            }
        });
    }

    /**
     * The fully qualified name is needed because the import names AdMob's NativeAd.
     */
    private void load(com.adivery.sdk.NativeAd ad) {
        // The ad is registered before loadAd so that the load finds it under this view's
        // placement.
        Adivery.setNativeAd(view.placementId, ad);
        view.loadAd();
        // Idling for zero time runs only the tasks already due, such as the load's result, without
        // moving the clock.
        idle(Duration.ZERO);
    }

    private static void idle(Duration duration) {
        // Advances the paused main looper's clock by the duration and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static AdiveryNativeAd adiveryAd(String description) {
        return new AdiveryNativeAd("Puzzle Night", "Play", description, "Studio",
                new ColorDrawable(Color.YELLOW), new ColorDrawable(Color.BLUE));
    }

    @Test
    public void layoutAttributesAreReadAndALayoutWithoutCallToActionIsRefused() {
        // The placement comes from the ad_host layout's attributes.
        assertEquals("home_native", view.placementId);
        assertEquals(R.id.adivery_headline, view.headlineView.getId());
        assertEquals(R.id.adivery_call_to_action, view.callToActionView.getId());
        assertThrows(IllegalArgumentException.class,
                () -> view.setNativeAdLayout(R.layout.native_ad_without_call_to_action));
    }

    @Test
    public void loadedAdIsBoundAndAMissingAdIsAnError() {
        // An empty description is hidden instead of showing blank text, as the GONE check below
        // expects.
        load(adiveryAd(""));
        assertEquals("Puzzle Night", view.headlineView.getText().toString());
        assertEquals("Play", view.callToActionView.getText().toString());
        assertEquals("Studio", view.advertiserView.getText().toString());
        assertEquals(View.GONE, view.descriptionView.getVisibility());
        assertEquals(List.of("loaded"), heard);

        // A placement with nothing registered reports through onError, naming the placement, once
        // the queued tasks run.
        view.loadAd("placement_without_ads");
        idle(Duration.ZERO);
        assertEquals("error: No native ad for placement placement_without_ads", heard.get(1));
    }

    @Test
    public void aSecondOnScreenIsOneImpressionAndTheCallToActionIsAClick() {
        load(adiveryAd("Solve puzzles with friends"));
        // 1100 ms leaves a full second of visibility after the first check.
        idle(Duration.ofMillis(1100));
        // Idling two more seconds shows that shown is heard once, not again on later checks.
        idle(Duration.ofSeconds(2));
        view.callToActionView.performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), heard);
    }

    @Test
    public void aViewLeavingTheWindowEarlyRecordsNoImpression() {
        load(adiveryAd("Solve puzzles with friends"));
        // 500 ms is short of the second an impression needs.
        idle(Duration.ofMillis(500));
        ((ViewGroup) view.getParent()).removeView(view);
        // Once the view is out of its parent it is no longer visible, so two more seconds bring no
        // shown event.
        idle(Duration.ofSeconds(2));
        assertEquals(List.of("loaded"), heard);
    }

    @Test
    public void adMobAdIsBoundThroughNativeAdViewAndDestroyedOnLeavingTheWindow() {
        NativeAd adMobAd = new NativeAd("AdMob pick", "Body", "Open", "Studio", null, new ColorDrawable(Color.RED));
        load(new AdMobNativeAd(adMobAd));
        // The AdMob ad is bound inside AdMob's NativeAdView, which is added as the view's last
        // child.
        assertTrue(view.getChildAt(view.getChildCount() - 1) instanceof NativeAdView);
        assertEquals("AdMob pick", view.headlineView.getText().toString());
        idle(Duration.ofMillis(1100));
        assertEquals(List.of("loaded", "shown"), heard);

        ((ViewGroup) view.getParent()).removeView(view);
        // After the view is detached, the AdMob ad's headline reads null, which this test takes as
        // the sign that it was destroyed.
        assertNull(adMobAd.getHeadline());
    }

    @Test
    public void aReboundAdMobAdKeepsOneNativeAdViewThatHoldsTheAssetViews() {
        load(new AdMobNativeAd(new NativeAd("AdMob pick", "Body", "Open", "Studio", null, null)));
        // Binds the same ad again. A single child afterwards shows that no second NativeAdView was
        // stacked on the first.
        view.refreshAd();
        assertEquals(1, view.getChildCount());
        NativeAdView adView = (NativeAdView) view.getChildAt(0);
        // The asset views inside the NativeAdView must be the same instances as the view's fields,
        // not copies.
        assertSame(view.headlineView, adView.findViewById(R.id.adivery_headline));
        assertSame(view.callToActionView, adView.findViewById(R.id.adivery_call_to_action));
    }
}
