/*
 * Stand-in for the Facebook Audience Network SDK's NativeAd. A served ad's texts are made from its
 * placement id, and its images are plain solid drawables.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        AdServer.load(this, () -> listener, () -> loaded = true);
    }

    /**
     * Marks the ad served, as a NativeAdsManager does for the ads it hands out.
     */
    NativeAd served() {
        loaded = true;
        return this;
    }

    public String getAdTitle() {
        return loaded ? "Title " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Body " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open " + placementId : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(Color.rgb(255, 152, 0)) : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(Color.rgb(0, 150, 136)) : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setImageDrawable(new ColorDrawable(image.color));
        }
    }

    /**
     * A click on any listed view reaches the listener's onAdClicked.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }

    /**
     * A destroyed ad answers no request and shows nothing.
     */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
