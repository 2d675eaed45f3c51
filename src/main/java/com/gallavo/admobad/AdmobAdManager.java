/*
 * Runs the AdMob side of ads from one shared instance: init stores the activity, starts Mobile Ads
 * and preloads an AdmobAreaNative that reports back through the IAdmobStateListener methods here.
 * Later calls use that stored activity and area native. The banner and interstitial methods do
 * nothing before init, and the area native calls do nothing until init has made it. The banner
 * lives in a bottom-aligned container over the activity content, the interstitial shows itself on
 * arrival, and onDestroy takes the banner and area native down.
 */
package com.gallavo.admobad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallavo.AdCommonVar;
import com.gallavo.AdController;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IAdmobStateListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Singleton for the AdMob fallbacks: banner, interstitial and area native.
 */
public class AdmobAdManager implements IAdmobStateListener {

    @SuppressLint("StaticFieldLeak")
    private static volatile AdmobAdManager admobAdManager;

    private Activity activity;
    private AdView adView;
    private LinearLayout linearLayout;
    private InterstitialAd interstitialAd;
    private AdmobAreaNative admobAreaNative;

    /**
     * Double-checked locking; the volatile field lets a thread that skips the lock still see a
     * fully built instance.
     */
    public static AdmobAdManager getInstance() {
        if (admobAdManager == null) {
            synchronized (AdmobAdManager.class) {
                if (admobAdManager == null) {
                    admobAdManager = new AdmobAdManager();
                }
            }
        }
        return admobAdManager;
    }

    private AdmobAdManager() {
    }

    /**
     * Starts Mobile Ads and preloads the area native.
     */
    public void init(Activity activity) {
        // Kept for every later call; init must come first, since the banner and interstitial
        // methods check this for null.
        this.activity = activity;
        MyLog.showLog("initAdmobManager");
        MobileAds.initialize(activity, AdCommonVar.AdmobApplicationId);
        admobAreaNative = new AdmobAreaNative(activity, AdCommonVar.AdmobAreaNativePID, this);
        admobAreaNative.preloadAd();
    }

    /**
     * Puts a banner at the bottom of the activity, as FbBanner does; it fills when the ad arrives.
     */
    public void showAdmobBanner() {
        if (activity != null && AdController.getInstance().isShowBanner) {
            // Drops any earlier container first, so repeated calls leave one banner on screen
            // instead of a stack.
            hideBanner();
            adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdCommonVar.AdmobBannerPID);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    MyLog.showLog("onAdmobBannerError " + errorCode);
                }
            });
            linearLayout = new LinearLayout(activity);
            linearLayout.setGravity(Gravity.BOTTOM);
            linearLayout.addView(adView);
            // addContentView lays the full-size container over the existing content, and its
            // bottom gravity puts the banner at the screen's foot.
            activity.addContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void hideBanner() {
        // Removes only the container; it is skipped when no banner was shown or the container is
        // already off screen.
        if (linearLayout != null && linearLayout.getParent() != null) {
            ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
        }
    }

    /**
     * Loads an interstitial and shows it as soon as it arrives.
     */
    public void loadInterstitial() {
        if (activity != null) {
            // A fresh interstitial each call; a failure is only logged, with the AdMob error code.
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(AdCommonVar.AdmobInterstitialPID);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    MyLog.showLog("onAdmobInterstitialError " + errorCode);
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void loadAdmobAreaNative() {
        if (admobAreaNative != null) {
            admobAreaNative.load();
        }
    }

    public void hideAreaNative() {
        if (admobAreaNative != null) {
            admobAreaNative.hideAdLayout();
        }
    }

    public void onDestroy() {
        hideBanner();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (admobAreaNative != null) {
            admobAreaNative.onDestroy();
        }
    }

    @Override
    public void onAreaNativeLoaded() {
        // AdmobAreaNative got this manager as its listener in init, so this runs only after init
        // has set admobAreaNative.
        admobAreaNative.registerAd();
    }

    @Override
    public void onAreaNativeError(int errorCode) {
        MyLog.showLog("onAdmobAreaNativeError " + errorCode);
    }
}
