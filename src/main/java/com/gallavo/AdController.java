/*
 * Coordinates app-wide ads, with each format trying Facebook first and falling back to AdMob.
 * initAd(Activity) stores the activity, initialises the Facebook and AdMob managers and their
 * full-screen native counterparts, then starts preloads, while the show methods go to the Facebook
 * managers. Facebook failures arrive through the IFbAdErrorListener callbacks, and each one
 * triggers the matching AdMob request. The isShowAreaNative flag is read by AdmobAreaNative to
 * decide whether a populated ad is attached to the screen.
 */
package com.gallavo;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.gallavo.admobad.AdmobAdManager;
import com.gallavo.admobad.FullAdmobAdManager;
import com.gallavo.facebookad.FbAdManager;
import com.gallavo.facebookad.FullFbAdManager;
import com.gallavo.interfaze.IFbAdErrorListener;

public class AdController implements IFbAdErrorListener {

    @SuppressLint("StaticFieldLeak")
    private static volatile AdController adController;

    public boolean isShowBanner = true;

    /**
     * Defaults to false, in which case AdmobAreaNative populates its ad view but does not add it
     * to the activity.
     */
    public boolean isShowAreaNative = false;

    private Activity mainActivity;

    public static AdController getInstance() {
        if (adController == null) {
            synchronized (AdController.class) {
                if (adController == null) {
                    adController = new AdController();
                }
            }
        }
        return adController;
    }

    private AdController() {

    }

    public void initAd(Activity activity) {
        this.mainActivity = activity;
        // Any exception aborts the rest of the sequence, so the managers after the failing one
        // stay uninitialised and no preload starts.
        try {
            MyLog.showLog("initAdController");
            FbAdManager.getInstance().init(activity, this);
            AdmobAdManager.getInstance().init(activity);
            FullFbAdManager.getInstance().init(activity, this);
            FullAdmobAdManager.getInstance().init(activity);
            FullFbAdManager.getInstance().preloadAd();
            // Has an effect only once AdAreaNativeManager.init has created its providers; before
            // that its null checks make it do nothing.
            AdAreaNativeManager.getInstance().preLoadAd();

        } catch (Exception e) {
            e.printStackTrace();
            MyLog.showLog(e.getMessage());
        }
    }

    /**
     * Repeats initAd(Activity) with the activity stored earlier; does nothing if none was stored.
     */
    public void initAd() {
        if (mainActivity != null) {
            try {
                MyLog.showLog("initAdController");
                FbAdManager.getInstance().init(mainActivity, this);
                AdmobAdManager.getInstance().init(mainActivity);
                FullFbAdManager.getInstance().init(mainActivity, this);
                FullAdmobAdManager.getInstance().init(mainActivity);
                FullFbAdManager.getInstance().preloadAd();
                AdAreaNativeManager.getInstance().preLoadAd();

            } catch (Exception e) {
                e.printStackTrace();
                MyLog.showLog(e.getMessage());
            }
        }
    }

    public void showBanner() {
        FbAdManager.getInstance().loadBanner();
    }

    public void showInterstitial() {
        FbAdManager.getInstance().showInterstitial();
    }


    public void showAreaNative() {
        FbAdManager.getInstance().showAreaNative();
    }

    public void showNative() {
        // With a Facebook full-screen native ready it is shown; otherwise AdMob loads one straight
        // away through the same path as a Facebook error, and Facebook preloads for the next call.
        if (FullFbAdManager.getInstance().isLoaded()) {
            FullFbAdManager.getInstance().onCreate();
        } else {
            onFbNativeError();
            FullFbAdManager.getInstance().preloadAd();
        }
    }

    @Override
    public void onFbBannerLoaded() {

    }

    @Override
    public void onFbBannerError() {
        MyLog.showLog("Controller onFbBannerError");
        AdmobAdManager.getInstance().showAdmobBanner();
    }

    @Override
    public void onFbNativeBannerError() {
        MyLog.showLog("onFbNativeBannerError In AdController");
    }

    @Override
    public void onFbNativeError() {
        MyLog.showLog("onFbNativeError");
        FullAdmobAdManager.getInstance().load();
    }

    @Override
    public void onFbInterstitialError() {
        MyLog.showLog("Fb Interstitial Error callback 107 in AdController");
        AdmobAdManager.getInstance().loadInterstitial();
    }

    @Override
    public void onFbAreaNativeError() {
        MyLog.showLog("onFbAreaNativeError");
        AdmobAdManager.getInstance().loadAdmobAreaNative();
    }

    @Override
    public void onFbAreaNativeLoaded() {

    }

    public void onDestroy() {
        FbAdManager.getInstance().onDestroy();
        AdmobAdManager.getInstance().onDestroy();
    }

    /**
     * Both providers are told to hide, because after a fallback either one may be the one on
     * screen.
     */
    public void hideAreaNative() {
        FbAdManager.getInstance().hideAreaNative();
        AdmobAdManager.getInstance().hideAreaNative();
    }

    public void hideBanner() {
        FbAdManager.getInstance().hideBanner();
        AdmobAdManager.getInstance().hideBanner();
    }


}
