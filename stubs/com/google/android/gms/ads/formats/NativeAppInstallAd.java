/*
 * Stand-in for the Google Mobile Ads SDK's formats.NativeAppInstallAd.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(String adUnitId, AdListener listener) {
        super(adUnitId, listener);
    }

    /**
     * Fixed colour, unlike the SDK's served icon.
     */
    public Image getIcon() {
        return smallImage();
    }
}
