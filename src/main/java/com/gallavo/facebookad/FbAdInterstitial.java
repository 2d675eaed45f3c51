/*
 * Loads a full-screen interstitial ad for one placement and shows it, reporting load results and
 * clicks to an IFbLoadStateListener. preLoadAd loads an ad in the background; on success it moves
 * that ad into interstitialAd, sets isLoaded and switches the ad's listener to this class.
 * loadInterstitial then shows that ad directly. Without a preload, it starts a new load, and
 * success is passed to the listener; FbAdManager answers that by calling show. isLoading keeps
 * preLoadAd from starting while a request is pending.
 */
package com.gallavo.facebookad;

import android.content.Context;
import android.util.Log;

import com.gallavo.MyLog;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.utils.InitUtils;

/**
 * Fb interstitial ad.
 */
public class FbAdInterstitial implements InterstitialAdListener {

    /**
     * show displays interstitialAd; mPreloadAd is the background request and, once it loads, the
     * same object.
     */
    private InterstitialAd interstitialAd, mPreloadAd;
    /**
     * isLoaded is set only when a preload succeeds; isLoading is set by both kinds of request.
     */
    private boolean isLoaded, isLoading;
    private String placeId;
    private Context mContext;
    private IFbLoadStateListener listener;

    public FbAdInterstitial(Context context, String placeId, IFbLoadStateListener listener) {
        this.placeId = placeId;
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * A preloaded ad is shown at once, and only once: the next call needs a fresh preload.
     * Otherwise a new ad is loaded with this class as listener, and the manager shows it when
     * onAdLoaded reports success.
     */
    public void loadInterstitial() {
        if (isLoaded) {
            isLoaded = false;
            show();
        } else {
            isLoading = true;
            interstitialAd = new InterstitialAd(mContext, placeId);
            interstitialAd.setAdListener(this);
            interstitialAd.loadAd();
        }
    }

    /**
     * Does nothing until an ad has been created by either load path.
     */
    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    public void preLoadAd() {
        // Skipped while isLoading is true.
        if (!isLoading) {
            isLoading = true;
            mPreloadAd = new InterstitialAd(mContext, placeId);
            mPreloadAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                    // The failed preload is destroyed and isLoaded stays false, so the manager
                    // treats the next show request as not ready.
                    mPreloadAd.destroy();
                    MyLog.showLog("Fb interstitial preload onError " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isLoaded = true;
                    isLoading = false;
                    // The preloaded ad becomes the one show displays. Making this class its
                    // listener routes its later clicks to listener.onAdInterstitialClick.
                    interstitialAd = mPreloadAd;
                    InitUtils.onAdLoaded(ad);
                    interstitialAd.setAdListener(FbAdInterstitial.this);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    InitUtils.onAdClick(ad);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            mPreloadAd.loadAd();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only failures of a direct load, or of an ad already switched to this listener, arrive
        // here.
        listener.onAdInterstitialError(adError);
        Log.e("renk>Interstitial", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Success of a direct load is passed on; FbAdManager responds by calling show.
        InitUtils.onAdLoaded(ad);
        isLoading = false;
        listener.onAdInterstitialLoaded(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
        InitUtils.onAdClick(ad);
        isLoading = false;
        listener.onAdInterstitialClick(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Destroys interstitialAd and a preload still pending. After a successful preload both are the
     * same object.
     */
    void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (mPreloadAd != null && mPreloadAd != interstitialAd) {
            mPreloadAd.destroy();
        }
        isLoading = false;
    }

    /**
     * Set only by a successful preload, and cleared when that ad is shown.
     */
    public boolean isLoaded() {
        return isLoaded;
    }
}
