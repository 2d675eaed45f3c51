/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView: a served banner shows a text made from
 * its ad unit id, and a click on it reaches the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdServer.request(adUnitId, () -> {
            setText("Banner " + adUnitId);
            setBackgroundColor(Color.rgb(187, 222, 251));
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, listener);
    }

    public void destroy() {
        listener = null;
        setText(null);
    }
}
