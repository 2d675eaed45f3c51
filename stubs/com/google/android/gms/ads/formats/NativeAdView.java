/*
 * Stand-in for the Google Mobile Ads SDK's formats.NativeAdView: it keeps the views that show the
 * ad's assets, and setNativeAd makes a click on any of them reach the ad's listener.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeAdView extends FrameLayout {

    private final Map<String, View> assets = new HashMap<>();

    NativeAdView(Context context) {
        super(context);
    }

    View getAsset(String name) {
        return assets.get(name);
    }

    void setAsset(String name, View view) {
        assets.put(name, view);
    }

    public View getHeadlineView() {
        return getAsset("headline");
    }

    public void setHeadlineView(View view) {
        setAsset("headline", view);
    }

    public View getBodyView() {
        return getAsset("body");
    }

    public void setBodyView(View view) {
        setAsset("body", view);
    }

    public View getCallToActionView() {
        return getAsset("callToAction");
    }

    public void setCallToActionView(View view) {
        setAsset("callToAction", view);
    }

    public View getImageView() {
        return getAsset("image");
    }

    public void setImageView(View view) {
        setAsset("image", view);
    }

    public void setNativeAd(final NativeAd ad) {
        for (View view : assets.values()) {
            view.setOnClickListener(v -> ad.click());
        }
    }
}
