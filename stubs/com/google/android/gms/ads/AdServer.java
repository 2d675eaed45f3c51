/*
 * Stand-in for the AdMob ad service, which cannot be reached here. A request answers later on the
 * main looper: an ad unit id of the form ca-app-pub-digits/digits fills, any other id fails with
 * the invalid-request code.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class AdServer {

    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdServer() {
    }

    static void request(final String adUnitId, final Runnable onFill, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                    onFill.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }
}
