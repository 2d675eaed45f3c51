/*
 * Stand-in for the Google Mobile Ads SDK's formats.NativeContentAd.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(String adUnitId, AdListener listener) {
        super(adUnitId, listener);
    }

    /**
     * Fixed colour, unlike the SDK's served logo.
     */
    public Image getLogo() {
        return smallImage();
    }
}
