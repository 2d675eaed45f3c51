/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: a loaded ad shows full screen in a plain
 * dialog with a text made from its ad unit id.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdServer.request(adUnitId, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, listener);
    }

    /**
     * Shows a loaded ad and reports it opened; a click on it reaches onAdClicked.
     */
    public void show() {
        if (loaded) {
            Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
            TextView text = new TextView(context);
            text.setText("Interstitial " + adUnitId);
            text.setOnClickListener(v -> listener.onAdClicked());
            dialog.setContentView(text);
            dialog.show();
            listener.onAdOpened();
        }
    }
}
