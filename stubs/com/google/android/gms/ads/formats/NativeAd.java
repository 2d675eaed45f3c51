/*
 * Stand-in for the Google Mobile Ads SDK's formats.NativeAd: a served native ad, whose texts are
 * made from its ad unit id and whose images are plain solid drawables.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {

    public static class Image {
        private final Drawable drawable;

        Image(int color) {
            drawable = new ColorDrawable(color);
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    private final String adUnitId;
    private final AdListener listener;

    NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public CharSequence getHeadline() {
        return "Headline " + adUnitId;
    }

    public CharSequence getBody() {
        return "Body " + adUnitId;
    }

    public CharSequence getCallToAction() {
        return "Open " + adUnitId;
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(Color.rgb(76, 175, 80)));
    }

    Image smallImage() {
        return new Image(Color.rgb(255, 87, 34));
    }

    /**
     * A click on a view of the ad reaches the listener that loaded it.
     */
    void click() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
