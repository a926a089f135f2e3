/*
 * Robolectric tests of the purchase activity against a local gateway. Each test starts the
 * gateway, points WebPageActivity.GATEWAY_URL at it and sets UnityPlayer.currentActivity, then
 * drives a purchase with UnityHostExample's helpers. Messages to Unity are read back from
 * Robolectric's log under the Unity tag, and the assertions check them by their position in send
 * order.
 */
package com.melraria.unityzarinpaliap;

import static com.telnoZa.PishiPop.UnityHostExample.awaitGatewayPage;
import static com.telnoZa.PishiPop.UnityHostExample.followGatewayRedirect;
import static com.telnoZa.PishiPop.UnityHostExample.startPurchase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.unity3d.player.UnityPlayer;
import com.zarinpal.ZarinpalGateway;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    private final ZarinpalGateway gateway = new ZarinpalGateway();

    @Before
    public void startGateway() throws Exception {
        // GATEWAY_URL is a static field, so each test sets it anew before any purchase starts.
        WebPageActivity.GATEWAY_URL = gateway.start();
        // startPurchase reads the started intent off this activity, so it must be set before any
        // purchase.
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stopGateway() {
        // Stopping after each test gives the next test a fresh gateway.
        gateway.stop();
    }

    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        // ShadowLog holds every log line. Only lines with the Unity tag count, kept in the order
        // they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String authorityOf(WebView gatewayPage) {
        return Uri.parse(shadowOf(gatewayPage).getLastLoadedUrl()).getLastPathSegment();
    }

    @Test
    public void initializeTellsUnityOk() {
        WebPageActivity.initialize("merchant");
        // initialize sends the first message, hence index 0.
        assertEquals("ZarinpalAndroid OnInitialize ok", unityMessages().get(0));
    }

    @Test
    public void paidPurchaseSucceedsAndUnpaidOneIsCancelled() throws Exception {
        WebPageActivity.initialize("merchant");
        WebPageActivity paidPurchase = startPurchase("gems", "Gems", 5000, "game");
        WebView paidPage = awaitGatewayPage(paidPurchase);
        String paid = authorityOf(paidPage);
        // Only this authority is marked paid, so its redirect carries Status=OK and the second
        // purchase stays unpaid.
        gateway.markPaid(paid);
        // Fetches the page without following redirects and passes the Location header to the
        // WebView client, as a real WebView would.
        followGatewayRedirect(paidPage);
        assertTrue(paidPurchase.isFinishing());

        WebView unpaidPage = awaitGatewayPage(startPurchase("coins", "Coins", 3000, "game"));
        String unpaid = authorityOf(unpaidPage);
        followGatewayRedirect(unpaidPage);

        List<String> messages = unityMessages();
        // Index 1 is the raw redirect, handed to Unity with the scheme given at purchase. Index 2
        // is the success JSON, with the price as a string.
        assertEquals("ZarinpalAndroid PassData game://zarinpal?Authority=" + paid + "&Status=OK", messages.get(1));
        assertEquals("ZarinpalAndroid OnPurchaseSucceed {\"sku\":\"gems\",\"authority\":\"" + paid + "\",\"price\":\"5000\"}",
                messages.get(2));
        // Message 3 is not checked here. The unpaid purchase ends in OnPurchaseCancel with its own
        // authority.
        assertEquals("ZarinpalAndroid OnPurchaseCancel " + unpaid, messages.get(4));
    }

    @Test
    public void refusedRequestGivesPaymentRequestError() throws Exception {
        // With an empty merchant the request is refused, so no page appears and awaitGatewayPage
        // returns null once the activity finishes.
        WebPageActivity.initialize("");
        WebPageActivity purchase = startPurchase("gems", "Gems", 5000, "game");
        assertNull(awaitGatewayPage(purchase));
        assertTrue(purchase.isFinishing());
        assertEquals("ZarinpalAndroid PaymentRequestError gems", unityMessages().get(1));
    }

    @Test
    public void touchOutsideKeepsThePurchaseAndBackCancelsIt() throws Exception {
        WebPageActivity.initialize("merchant");
        WebPageActivity purchase = startPurchase("gems", "Gems", 5000, "game");
        String authority = authorityOf(awaitGatewayPage(purchase));

        // A touch outside the window must not end the purchase. Only Back cancels it, reporting
        // the authority.
        purchase.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(purchase.isFinishing());
        purchase.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(purchase.isFinishing());
        assertEquals("ZarinpalAndroid OnPurchaseCancel " + authority, unityMessages().get(1));
    }
}
