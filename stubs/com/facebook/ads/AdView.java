/*
 * Stand-in for the Facebook Audience Network SDK's banner AdView: a served banner shows a text made
 * from its placement id, and a click on it reaches the listener.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.load(this, () -> listener, () -> {
            setText("Banner " + placementId);
            setBackgroundColor(Color.rgb(255, 236, 179));
        });
    }

    public void destroy() {
        listener = null;
        setText(null);
    }
}
