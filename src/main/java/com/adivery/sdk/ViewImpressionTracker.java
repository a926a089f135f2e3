package com.adivery.sdk;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells when a view has been on screen long enough for an impression. A tracked view is checked
 * on the main thread; once at least the given fraction of its area has been on screen for the
 * given time without a break, the callback hears onImpression and then onFinished, once.
 */
public final class ViewImpressionTracker {

    private static final long CHECK_INTERVAL_MILLIS = 100L;
    private static final Map<View, Runnable> checks = new HashMap<>();

    public interface ImpressionCallback {
        void onImpression();

        void onFinished();
    }

    private ViewImpressionTracker() {
    }

    public static void startTracking(final View view, final long millis, final float fraction,
                                     final ImpressionCallback callback) {
        stopTracking(view);
        Runnable check = new Runnable() {
            private final Rect visibleRect = new Rect();
            private long visibleSince = -1;

            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                long area = (long) view.getWidth() * view.getHeight();
                if (view.isShown() && area > 0 && view.getGlobalVisibleRect(visibleRect)
                        && (long) visibleRect.width() * visibleRect.height() >= fraction * area) {
                    if (visibleSince < 0) {
                        visibleSince = now;
                    }
                    if (now - visibleSince >= millis) {
                        checks.remove(view);
                        callback.onImpression();
                        callback.onFinished();
                        return;
                    }
                } else {
                    visibleSince = -1;
                }
                view.postDelayed(this, CHECK_INTERVAL_MILLIS);
            }
        };
        checks.put(view, check);
        view.post(check);
    }

    public static void stopTracking(View view) {
        Runnable check = checks.remove(view);
        if (check != null) {
            view.removeCallbacks(check);
        }
    }
}
