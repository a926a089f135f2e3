package com.melraria.unityzarinpaliap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageActivity extends Activity {

    /**
     * Read by getPaymentRequestJson when the request is built, so initialize must run before
     * showPurchaseDirect or the request carries an empty merchant id.
     */
    public static String MERCHANT_ID = "";
    /**
     * Base for both endpoints: the REST payment request and the StartPay page.
     */
    public static String GATEWAY_URL = "https://www.zarinpal.com/pg/";
    /**
     * Intent extra keys; showPurchaseDirect writes them and onCreate reads them back.
     */
    private static final String SKU_NAME = "SKU";
    private static final String DESCRIPTION_NAME = "Description";
    private static final String PRICE_NAME = "Price";
    private static final String SCHEME_NAME = "CallBackURL";
    /**
     * Every UnitySendMessage call in this class targets this game object.
     */
    private static final String UNITY_GAME_OBJECT_NAME = "ZarinpalAndroid";
    /**
     * Shared by onCreate, which tags the request, and onKeyDown, which cancels by it.
     */
    private static final String REQUEST_TAG = "PAYMENT_TAG";
    private RequestQueue _requestQueue;
    /**
     * Empty until a payment response is parsed, so a back press before then reports an empty
     * authority.
     */
    private String _authority = "";


    //deny dismiss webview by touching outside the view
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches arrive here only because adjustActivitySize sets
        // FLAG_WATCH_OUTSIDE_TOUCH.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction())
            return false;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);
        adjustActivitySize();

        final Intent intent = getIntent();

        final String sku = intent.getStringExtra(SKU_NAME);
        final String description = intent.getStringExtra(DESCRIPTION_NAME);
        // Defaults to 0 when the extra is missing, and that 0 is sent as the Amount.
        final long price = intent.getLongExtra(PRICE_NAME, 0);
        final String scheme = intent.getStringExtra(SCHEME_NAME);
        final String appLink = scheme + "://zarinpal";

        _requestQueue = Volley.newRequestQueue(this);
        // Null if JSON building failed, in which case getBody sends no body.
        final String requestBody = getPaymentRequestJson(price, appLink, description);

        final StringRequest request =
                new StringRequest(Request.Method.POST, GATEWAY_URL + "rest/WebGate/PaymentRequest.json", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response can arrive after a back press has already called finish();
                        // this return stops the code from replacing the layout of an activity that
                        // is closing.
                        if (isFinishing()) {
                            return;
                        }
                        // Only Status 100 opens the payment page; any other status, or -1 from a
                        // parse failure, reports PaymentRequestError with the sku.
                        if (handlePaymentStartCallback(response) == 100) {
                            final WebView webView = new WebView(WebPageActivity.this);
                            // Replaces the web_page layout with the WebView for the rest of the
                            // payment.
                            setContentView(webView);
                            final WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    Uri uri = Uri.parse(url);
                                    // Only the redirect to the callback URL built in onCreate ends
                                    // the flow; any other URL loads normally.
                                    if (uri.getScheme().equals(scheme) && uri.getHost().equals("zarinpal")) {
                                        handlePaymentCallback(uri, sku, price);
                                        finish();
                                    }
                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                            });
                            webView.loadUrl(GATEWAY_URL + "StartPay/" + _authority);
                        } else {
                            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "PaymentRequestError", sku);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure reports the same message as a non-100 status.
                        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "PaymentRequestError", sku);
                        finish();
                    }
                }) {
                    @Override
                    public byte[] getBody() {
                        try {
                            // Encodes the body as UTF-8 to match the charset declared in
                            // getBodyContentType.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException e) {
                            // On this path the message carries the exception text rather than the
                            // sku.
                            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "PaymentRequestError", e.toString());
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }
                };
        request.setTag(REQUEST_TAG);
        _requestQueue.add(request);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted: cancelling by tag stops Volley from delivering the
        // pending response, so onResponse cannot open the WebView after the cancel has been
        // reported.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (_requestQueue != null) {
                    _requestQueue.cancelAll(REQUEST_TAG);
                }
                UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "OnPurchaseCancel", _authority);
                finish();
        }
        // Every key, including back after finish(), still reaches the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void adjustActivitySize() {
        // Stops the dialog-style window from closing when the user taps outside it.
        setFinishOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // On a 1080x1920 display the window becomes 1026x1728 pixels.
        getWindow().setLayout((int) (width * 0.95f), (int) (height * 0.90f));

        // deliver touches outside the window so onTouchEvent can ignore them
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    private void handlePaymentCallback(Uri uri, String sku, long price) {
        // The full redirect URI goes to Unity first, before the status is checked.
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "PassData", uri.toString());
        String status = uri.getQueryParameter("Status");
        // Only a Status of "OK" counts as success; any other value is reported as a cancel.
        if (status.equals("OK")) {
            final String authority = uri.getQueryParameter("Authority");
            // For sku "gem100", authority "A1" and price 5000, the message is
            // {"sku":"gem100","authority":"A1","price":"5000"}, with price formatted as a string.
            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "OnPurchaseSucceed", String.format("{\"sku\":\"%1$s\",\"authority\":\"%2$s\",\"price\":\"%3$s\"}", sku, authority, price));
        } else {
            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "OnPurchaseCancel", uri.getQueryParameter("Authority"));
        }
    }

    /**
     * Returns the response's Status, or -1 when the body isn't JSON or lacks Authority or Status.
     * Authority is read first, so it is stored even when the status is not 100.
     */
    private int handlePaymentStartCallback(String response) {
        try {
            final JSONObject json = new JSONObject(response);
            _authority = json.getString("Authority");
            return json.getInt("Status");
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Sets the merchant id for later requests and acknowledges with OnInitialize "ok".
     */
    public static void initialize(String id) {
        MERCHANT_ID = id;
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "OnInitialize", "ok");
    }

    /**
     * Starts from Unity's current activity; onCreate reads the extras back under the same keys.
     */
    public static void showPurchaseDirect(String sku, String description, long price, String scheme) {
        Intent intent = new Intent(UnityPlayer.currentActivity, WebPageActivity.class);
        intent.putExtra(SKU_NAME, sku);
        intent.putExtra(DESCRIPTION_NAME, description);
        intent.putExtra(PRICE_NAME, price);
        intent.putExtra(SCHEME_NAME, scheme);
        UnityPlayer.currentActivity.startActivity(intent);
    }

    /**
     * Mobile and Email are sent empty. Returns null on a JSONException, which leaves the request
     * without a body.
     */
    private String getPaymentRequestJson(long price, String callbackUrl, String description) {
        try {
            JSONObject json = new JSONObject();
            json.put("MerchantID", MERCHANT_ID);
            json.put("Amount", price);
            json.put("CallbackURL", callbackUrl);
            json.put("Description", description);
            json.put("Mobile", "");
            json.put("Email", "");
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
