/*
 * Stand-in for the Audience Network ad service, which cannot be reached here. A request answers
 * later on the main looper: a placement id of the form digits_digits fills, any other id fails.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;

final class AdServer {

    private AdServer() {
    }

    static void request(final String placementId, final Runnable onFill, final Consumer<AdError> onError) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId != null && placementId.matches("\\d+_\\d+")) {
                    onFill.run();
                } else {
                    onError.accept(new AdError("No fill: " + placementId + " is not a placement id"));
                }
            }
        });
    }

    /**
     * Loads one ad. Its listener is read when the answer comes, so a destroyed ad (no listener)
     * hears nothing; onFill runs just before onAdLoaded.
     */
    static void load(final Ad ad, final Supplier<AdListener> listener, final Runnable onFill) {
        request(ad.getPlacementId(), () -> {
            AdListener current = listener.get();
            if (current != null) {
                onFill.run();
                current.onAdLoaded(ad);
            }
        }, adError -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onError(ad, adError);
            }
        });
    }
}
