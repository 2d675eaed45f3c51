/*
 * Shows a 50-high banner from the ads SDK in a bottom-aligned container laid over the activity
 * content, and reports load, error and click events to an IFbLoadStateListener. addAndLoad either
 * shows an ad that preloadAd already fetched or starts a fresh load, whose result reaches the
 * listener through onAdBannerLoaded. preloadAd fetches into a second view and, on success, swaps
 * it into adView and sets isLoaded, which stays true until onDestroy. removeAd detaches the views
 * without freeing them; onDestroy detaches them and frees adView.
 */
package com.gallavo.facebookad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallavo.AdController;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.utils.InitUtils;

public class FbBanner implements AdListener {
    private String placeId;
    private Activity activity;
    private LinearLayout linearLayout;
    private AdView adView;
    private IFbLoadStateListener stateListener;
    /**
     * Set while a direct load or a preload is in flight; preloadAd starts nothing while it is
     * true.
     */
    private boolean isLoading;
    /**
     * True only after a preload has succeeded; addAndLoad then reuses adView instead of loading
     * again.
     */
    private boolean isLoaded;
    /**
     * Holds a preload request until it loads; after the swap, adView and this field name the same
     * view.
     */
    private AdView adPreloadView;

    FbBanner(Activity activity, String placeId, IFbLoadStateListener fbBannerLoadState) {
        this.activity = activity;
        this.placeId = placeId;
        this.stateListener = fbBannerLoadState;
    }

    void addAndLoad() {
        // Detach the shown banner first, so that the reused adView has no parent when loadAdShow
        // adds it again; a view that already has a parent cannot be added to another one.
        removeAd();
        if (isLoaded) {
            loadAdShow();
        } else {
            isLoading = true;
            // Nothing is attached on this path; the view is shown only when a caller reacts to
            // onAdBannerLoaded. The view of an earlier call, detached above, is freed.
            if (adView != null) {
                adView.destroy();
            }
            adView = new AdView(activity, placeId, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(this);
            adView.loadAd();
        }
    }

    void preloadAd() {
        // Example: two calls in a row start one request, because the second call sees isLoading
        // true and returns.
        if (!isLoading) {
            isLoading = true;
            adPreloadView = new AdView(activity, placeId, AdSize.BANNER_HEIGHT_50);
            adPreloadView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                    MyLog.showLog("FbBannerAdPreload onError: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isLoaded = true;
                    isLoading = false;
                    // The preloaded view replaces adView and is rebound to the outer listener, so
                    // its clicks also reach stateListener. The view it replaces is freed unless it
                    // is still shown.
                    if (adView != null && adView.getParent() == null) {
                        adView.destroy();
                    }
                    adView = adPreloadView;
                    adView.setAdListener(FbBanner.this);
                    InitUtils.onAdLoaded(ad);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    InitUtils.onAdClick(ad);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            adPreloadView.loadAd();
        }
    }

    void loadAdShow() {
        if (adView != null) {
            // A new container is made on each call; it fills the content area with bottom gravity,
            // so the banner sits at the bottom of the screen.
            linearLayout = new LinearLayout(activity);
            linearLayout.setGravity(Gravity.BOTTOM);
            linearLayout.addView(adView);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // When banners are switched off, the container still holds adView but is never
            // attached, so nothing shows.
            if (AdController.getInstance().isShowBanner) {
                activity.addContentView(linearLayout, layoutParams);
            }
        }
    }

    void removeAd() {
        // A container exists only after loadAdShow has run once; before that there is nothing to
        // detach. The reference is kept here, and the next loadAdShow replaces it.
        if (linearLayout != null) {
            linearLayout.removeView(adView);
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            if (linearLayout.getParent() != null) {
                ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
            }
        }
    }

    void onDestroy() {
        removeAd();
        // Freeing the view and clearing isLoaded makes the next addAndLoad start a new request
        // instead of reusing a freed view.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (linearLayout != null) {
            linearLayout = null;
        }
        isLoaded = false;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        isLoading = false;
        stateListener.onAdBannerError(adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Results of a direct load go to the listener; results of a preload reach it only after
        // the swap in preloadAd.
        isLoading = false;
        InitUtils.onAdLoaded(ad);
        stateListener.onAdBannerLoaded(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
        InitUtils.onAdClick(ad);
        stateListener.onAdBannerClick(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public boolean isLoaded() {
        return isLoaded;
    }

}
