/*
 * Stand-in for the Audience Network ad service, which cannot be reached here. A request answers
 * later on the main looper: a placement id of the form digits_digits fills, any other id fails.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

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
}
