/*
 * Reports an error, a load and a click for the banner, native banner, native and interstitial ads,
 * and only an error and a load for the area native.
 */
package com.gallavo.interfaze;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Load states of each Facebook ad type, reported to FbAdManager.
 */
public interface IFbLoadStateListener {

    void onAdBannerError(AdError adError);

    void onAdBannerLoaded(Ad ad);

    void onAdBannerClick(Ad ad);

    void onAdNativeBannerError(AdError adError);

    void onAdNativeBannerLoaded(Ad ad);

    void onAdNativeBannerClick(Ad ad);

    /**
     * The native callbacks carry no Ad or AdError.
     */
    void onAdNativeError();

    void onAdNativeLoaded();

    void onAdNativeClick();

    void onAdInterstitialError(AdError adError);

    void onAdInterstitialLoaded(Ad ad);

    void onAdInterstitialClick(Ad ad);

    void onAreaNativeError(AdError adError);

    void onAreaNativeLoaded();
}
