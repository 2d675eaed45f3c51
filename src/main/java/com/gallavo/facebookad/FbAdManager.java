/*
 * Process-wide singleton that owns one wrapper each for the banner, area native and interstitial
 * ads, built in init from the placement ids in AdCommonVar and the given Activity. A wrapper is
 * created only when the Activity is non-null and its placement id is non-empty, so the request
 * methods check for null before using it. loadBanner, showAreaNative and showInterstitial show a
 * ready preload. If none is ready, they tell the error listener, and for the area native and
 * interstitial they start a new preload. Load results return through IFbLoadStateListener, and
 * AdController flags decide whether a loaded banner or area ad is displayed. init must come before
 * the request methods, which use the error listener it stores.
 */
package com.gallavo.facebookad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.gallavo.AdCommonVar;
import com.gallavo.AdController;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IFbAdErrorListener;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * This Class is for Manager Fb Ad Like Banner,Native,interstitial
 */
public class FbAdManager implements IFbLoadStateListener {

    /**
     * The instance holds the Activity; the annotation silences the lint warning about a static
     * field that keeps a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static FbAdManager fbAdManager;

    private Activity activity;
    private FbBanner fbBanner;
    private FbAdInterstitial fbAdInterstitial;
    private FbAreaNativeAd fbAreaNativeAd;
    private IFbAdErrorListener iFbAdErrorListener;

    /**
     * Creates the instance on the first call and checks again under the class lock, so two threads
     * entering together cannot both create one.
     */
    public static FbAdManager getInstance() {
        if (fbAdManager == null) {
            synchronized (FbAdManager.class) {
                if (fbAdManager == null) {
                    fbAdManager = new FbAdManager();
                }
            }
        }
        return fbAdManager;
    }

    private FbAdManager() {
    }

    /**
     * Each call replaces the Activity and listener and builds new wrappers; wrappers from an
     * earlier call are not destroyed here.
     */
    public void init(Activity context, IFbAdErrorListener listener) {
        activity = context;
        iFbAdErrorListener = listener;
        MyLog.showLog("initFbManager");
        initBanner();
        initNativeBanner();
        initAreaNative();
        initInterstitial();
    }

    /**
     * *********** Banner start **************
     */

    private void initBanner() {
        MyLog.showLog("initFb_banner");
        if (activity != null && !TextUtils.isEmpty(AdCommonVar.FbBannerPID)) {
            fbBanner = new FbBanner(activity, AdCommonVar.FbBannerPID, this);
            // The banner is preloaded at once, so loadBanner can show it later.
            fbBanner.preloadAd();
        }
    }

    /**
     * Shows only a preloaded banner; when none is ready it reports an error and does not start a
     * load itself.
     */
    public void loadBanner() {
        if (fbBanner != null && fbBanner.isLoaded()) {
            fbBanner.addAndLoad();
        } else {
            iFbAdErrorListener.onFbBannerError();
            MyLog.showLog("onFbAdBanner have no preload");
        }
    }

    public void hideBanner() {
        if (fbBanner != null) {
            fbBanner.removeAd();
            // Hiding also calls preloadAd, so a later loadBanner can find a banner ready.
            fbBanner.preloadAd();
        }
    }

    @Override
    public void onAdBannerError(AdError adError) {
        iFbAdErrorListener.onFbBannerError();
        MyLog.showLog("onAdBannerError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdBannerLoaded(Ad ad) {
        // A loaded banner is displayed only while AdController says banners should be shown.
        if (AdController.getInstance().isShowBanner) {
            fbBanner.loadAdShow();
        }
    }

    @Override
    public void onAdBannerClick(Ad ad) {
        MyLog.showLog("onAdBannerClick>FbManager");
    }

    /**
     * *********** Native Banner start **************
     * It's not ready yet
     */

    private void initNativeBanner() {
        MyLog.showLog("initNativeManager_banner");
        if (activity != null && !TextUtils.isEmpty(AdCommonVar.FbNativeBannerPID)) {
        }
    }

    @Override
    public void onAdNativeBannerError(AdError adError) {
        // Native banner errors are reported only while banners are meant to be shown; they are
        // always logged.
        if (AdController.getInstance().isShowBanner) {
            iFbAdErrorListener.onFbNativeBannerError();
        }
        MyLog.showLog("FbManager NativeBannerError " + adError.getErrorMessage());
    }

    @Override
    public void onAdNativeBannerLoaded(Ad ad) {
        if (AdController.getInstance().isShowBanner) {
        }
    }

    @Override
    public void onAdNativeBannerClick(Ad ad) {
        MyLog.showLog("onAdNativeBannerClick>FbManager");
    }


    /**
     * *********** Native Banner end **************
     */

    @Override
    public void onAdNativeError() {

    }

    @Override
    public void onAdNativeLoaded() {

    }

    @Override
    public void onAdNativeClick() {
    }


    /**
     * *********** Interstitial start **************
     */

    private void initInterstitial() {
        MyLog.showLog("initFbMan_interstitial");
        if (activity != null && !TextUtils.isEmpty(AdCommonVar.FbInterstitialPID)) {
            // Unlike the banner and area ad, nothing is preloaded here; the first showInterstitial
            // call reports an error and starts the preload.
            fbAdInterstitial = new FbAdInterstitial(activity, AdCommonVar.FbInterstitialPID, this);
        }
    }

    public void showInterstitial() {
        if (fbAdInterstitial != null && fbAdInterstitial.isLoaded()) {
            fbAdInterstitial.loadInterstitial();
        } else {
            iFbAdErrorListener.onFbInterstitialError();
            if (fbAdInterstitial != null) {
                fbAdInterstitial.preLoadAd();
            }
        }
    }

    @Override
    public void onAdInterstitialError(AdError adError) {
        // The failure is reported and a preload started, so a later showInterstitial may find an
        // ad ready.
        iFbAdErrorListener.onFbInterstitialError();
        if (fbAdInterstitial != null) {
            fbAdInterstitial.preLoadAd();
        }
        MyLog.showLog("onAdInterstitialError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdInterstitialLoaded(Ad ad) {
        // Shows the ad from a direct load as soon as it has loaded.
        fbAdInterstitial.show();
    }

    @Override
    public void onAdInterstitialClick(Ad ad) {
    }
    /**
     * *********** Interstitial end **************
     */

    /**
     * *********** Area native code start **************
     */

    private void initAreaNative() {
        MyLog.showLog("initFbMan_Area");
        if (activity != null && !TextUtils.isEmpty(AdCommonVar.FbAreaNativePID)) {
            fbAreaNativeAd = new FbAreaNativeAd(activity, AdCommonVar.FbAreaNativePID, this);
            fbAreaNativeAd.preloadAd();
        }
    }

    /**
     * for preparing the Fb area native ad manually
     */
    public void preloadAreaNativeAd() {
        if (fbAreaNativeAd != null) {
            fbAreaNativeAd.preloadAd();
        }
    }

    /**
     * When no wrapper was created, nothing is reported at all.
     */
    public void showAreaNative() {
        if (fbAreaNativeAd != null) {
            if (fbAreaNativeAd.isLoaded()) {
                fbAreaNativeAd.load();
            } else {
                iFbAdErrorListener.onFbAreaNativeError();
                fbAreaNativeAd.preloadAd();
            }
        }
    }

    @Override
    public void onAreaNativeError(AdError adError) {
        iFbAdErrorListener.onFbAreaNativeError();
        Log.e("renk>onAreaNativeError", adError.getErrorMessage());
    }

    @Override
    public void onAreaNativeLoaded() {
        // A loaded batch is put on screen only while AdController allows area native ads;
        // otherwise it stays in the wrapper for a later showAreaNative.
        if (AdController.getInstance().isShowAreaNative) {
            fbAreaNativeAd.registerAd();
        }
    }

    /**
     * *********** Area native code end **************
     */

    /**
     * call ondestroy() when parent activity is destroyed
     */
    public void onDestroy() {
        if (fbBanner != null) {
            fbBanner.onDestroy();
        }
        if (fbAdInterstitial != null) {
            fbAdInterstitial.onDestroy();
        }
        if (fbAreaNativeAd != null) {
            fbAreaNativeAd.onDestroy();
        }
    }

    /**
     * Removes the ad views and starts the next preload, so the following showAreaNative can find
     * one ready.
     */
    public void hideAreaNative() {
        if (fbAreaNativeAd != null) {
            fbAreaNativeAd.hideAreaNative();
            fbAreaNativeAd.preloadAd();
        }
    }
}
