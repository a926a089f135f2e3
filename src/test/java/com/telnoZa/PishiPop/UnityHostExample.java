package com.telnoZa.PishiPop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryNativeAdView;
import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.adivery.unity.NativeCallback;
import com.melraria.unityzarinpaliap.WebPageActivity;
import com.unity3d.player.UnityPlayer;
import com.zarinpal.ZarinpalGateway;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import ir.dorravo.sdk.b.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the part of Unity and of an app for the plug-ins under Robolectric, and prints
 * what Unity and the ad listener are told and the payloads that the analytics SDK gets.
 * Run it with {@code mvn test -Dtest=UnityHostExample}. It prints; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ZarinpalGateway gateway = new ZarinpalGateway();
        WebPageActivity.GATEWAY_URL = gateway.start();
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);

        WebPageActivity.initialize("example-merchant");
        for (String sku : new String[]{"coins_500", "remove_ads"}) {
            WebView gatewayPage = awaitGatewayPage(startPurchase(sku, "Item " + sku, 25000, "game"));
            followGatewayRedirect(gatewayPage);
        }
        gateway.stop();
        System.out.println("Unity was told:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }

        showNativeAd();
        printPayloads();
    }

    /** What the analytics SDK's other parts get from its payload factory. */
    private static void printPayloads() {
        a factory = a.a(RuntimeEnvironment.getApplication(), true);
        ir.dorravo.sdk.a.a.b event = factory.a(12L, "level_up", Map.of("level", "3"), Map.of("score", 1500.0));
        System.out.println("Event " + event.eventId + ": revenue id " + event.id + ", " + event.customAttributes
                + ", " + event.customMetrics + ", device " + event.deviceData.deviceInfo.manufacturer + " "
                + event.deviceData.deviceInfo.model + " (API " + event.deviceData.deviceInfo.osApiLevel + "), network "
                + event.deviceData.networkInfo.connectionType + ", SDK " + event.sdkInfo.sdkVersion + " for "
                + event.sdkInfo.platform + ", installation " + event.sdkInfo.installationId);
        System.out.println("Session start: " + factory.a(3L).id);
        ir.dorravo.sdk.a.a.f stop = factory.a(3L, List.of("level_up"), 1000L, 61000L);
        System.out.println("Session stop: " + stop.id + ", events " + stop.eventDatas + ", " + stop.startedAt
                + " to " + stop.endedAt);
        ir.dorravo.sdk.a.c.b launch = factory.a("game", 1, true);
        System.out.println("Launch: " + launch.appId + ", action " + launch.action + ", first " + launch.isFirstLaunch
                + ", app " + launch.appInfo.packageName + " " + launch.appInfo.versionName + ", debug "
                + launch.eventStore.configStore.isDebug);
    }

    /** An app's screen with the native ad control in its layout, and Unity's callback as its listener. */
    private static void showNativeAd() {
        Activity app = Robolectric.setupActivity(Activity.class);
        app.setContentView(R.layout.ad_host);
        final AdiveryNativeAdView adView = app.findViewById(R.id.ad_view);
        Adivery.setNativeAd(adView.placementId, new AdiveryNativeAd("Puzzle Night", "Play now",
                "Solve puzzles with friends", "Studio", new ColorDrawable(Color.YELLOW), new ColorDrawable(Color.BLUE)));
        adView.setListener(new NativeCallback() {
            @Override
            public void onAdLoaded() {
                System.out.println("Ad loaded: " + adView.headlineView.getText() + " / "
                        + adView.descriptionView.getText() + " / " + adView.advertiserView.getText()
                        + " [" + adView.callToActionView.getText() + "]");
            }

            @Override
            public void onAdClicked() {
                System.out.println("Ad clicked");
            }

            @Override
            public void onAdShown() {
                System.out.println("Ad shown");
            }

            @Override
            public void onError(String error) {
                System.out.println("Ad error: " + error);
            }
        });
        adView.loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        adView.callToActionView.performClick();
    }

    /** Unity's call for a purchase, then the activity that it asked for, started. */
    public static WebPageActivity startPurchase(String sku, String description, long price, String scheme) {
        WebPageActivity.showPurchaseDirect(sku, description, price, scheme);
        return Robolectric.buildActivity(WebPageActivity.class,
                shadowOf(UnityPlayer.currentActivity).getNextStartedActivity()).setup().get();
    }

    /** Idles the main looper until the gateway has answered: its page's WebView, or null once the activity finished. */
    public static WebView awaitGatewayPage(Activity activity) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (content.getChildAt(0) instanceof WebView) {
                return (WebView) content.getChildAt(0);
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Plays the WebView: fetches the page that it was given and hands the gateway's redirect to its client. */
    public static void followGatewayRedirect(WebView webView) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        page.disconnect();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
    }
}
