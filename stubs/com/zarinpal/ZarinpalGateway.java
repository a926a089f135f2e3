// Stand-in for the Zarinpal payment gateway (a billing service, not rebuilt here): a small HTTP
// server on 127.0.0.1 that takes payment requests and redirects StartPay to the request's callback.
// Every payment stays unpaid (Status=NOK) unless a test's own call marks it paid.
package com.zarinpal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ZarinpalGateway {

    private final Map<String, String> callbackUrls = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final AtomicLong lastAuthority = new AtomicLong();
    private HttpServer server;

    /** Starts the server on a free port and returns its base address, ending in "/pg/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pg/rest/WebGate/PaymentRequest.json", this::paymentRequest);
        server.createContext("/pg/StartPay/", this::startPay);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/pg/";
    }

    public void stop() {
        server.stop(0);
    }

    public void markPaid(String authority) {
        paid.add(authority);
    }

    private void paymentRequest(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Any non-empty MerchantID is accepted here, while the real gateway rejects a merchant
            // code it does not know.
            if (request.optString("MerchantID").isEmpty() || request.optLong("Amount") <= 0) {
                answer = "{\"Status\":-1,\"Authority\":\"\"}";
            } else {
                String authority = String.format("%036d", lastAuthority.incrementAndGet());
                callbackUrls.put(authority, request.getString("CallbackURL"));
                answer = "{\"Status\":100,\"Authority\":\"" + authority + "\"}";
            }
        } catch (JSONException e) {
            answer = "{\"Status\":-9,\"Authority\":\"\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void startPay(HttpExchange exchange) throws IOException {
        String authority = exchange.getRequestURI().getPath().substring("/pg/StartPay/".length());
        String callbackUrl = callbackUrls.get(authority);
        if (callbackUrl == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            // The real StartPay shows the payer a payment page and redirects only after the payer
            // acts, while here the 302 to the callback is sent at once.
            String status = paid.contains(authority) ? "OK" : "NOK";
            exchange.getResponseHeaders().set("Location", callbackUrl + "?Authority=" + authority + "&Status=" + status);
            exchange.sendResponseHeaders(302, -1);
        }
        exchange.close();
    }
}
