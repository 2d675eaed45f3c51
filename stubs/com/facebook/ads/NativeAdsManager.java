/*
 * Stand-in for the Facebook Audience Network SDK's NativeAdsManager: one request serves the asked
 * number of native ads for a placement, handed out one by one.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        AdServer.request(placementId, () -> {
            for (int i = 0; i < count; i++) {
                ads.add(new NativeAd(context, placementId).served());
            }
            listener.onAdsLoaded();
        }, adError -> listener.onAdError(adError));
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /**
     * The next ad not yet handed out, or null once all are.
     */
    public NativeAd nextNativeAd() {
        return next < ads.size() ? ads.get(next++) : null;
    }
}
