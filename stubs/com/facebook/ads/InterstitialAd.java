/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd: a loaded ad shows full screen in
 * a plain dialog with a text made from its placement id.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.load(this, () -> listener, () -> loaded = true);
    }

    /**
     * Shows a loaded ad and reports it displayed; a click on it reaches onAdClicked.
     */
    public boolean show() {
        if (!loaded || listener == null) {
            return false;
        }
        final InterstitialAdListener shown = listener;
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Interstitial " + placementId);
        text.setOnClickListener(v -> shown.onAdClicked(this));
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> shown.onInterstitialDismissed(this));
        dialog.show();
        shown.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
