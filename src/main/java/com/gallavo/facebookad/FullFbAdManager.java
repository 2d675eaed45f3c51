/*
 * Keeps one shared loader for the full-screen native ad. init stores the activity and the error
 * listener; onCreate shows a ready ad at once, or loads one and shows it on success; preloadAd
 * fetches the next ad in the background. A shown ad goes to FullFbAdActivity through its static
 * setter before the activity starts. Only errors from a direct load reach the listener, while
 * preload errors are only logged.
 */
package com.gallavo.facebookad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.gallavo.AdCommonVar;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IFbAdErrorListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.utils.InitUtils;

public class FullFbAdManager implements AdListener {
    private Activity activity;
    private NativeAd nativeAd, preloadAd;
    private IFbAdErrorListener listener;
    private boolean isLoading;
    private boolean isLoaded;

    /**
     * The lint suppression covers the static instance holding the activity that init stores.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile FullFbAdManager fullFbAdManager;

    private FullFbAdManager() {

    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to other threads, and the second check stops two threads from both creating one.
     */
    public static FullFbAdManager getInstance() {
        if (fullFbAdManager == null) {
            synchronized (FullFbAdManager.class) {
                if (fullFbAdManager == null) {
                    fullFbAdManager = new FullFbAdManager();
                }
            }
        }
        return fullFbAdManager;
    }

    /**
     * Must run before onCreate or preloadAd, which use the activity to build ads and start the
     * page, and the listener to report errors.
     */
    public void init(Activity activity, IFbAdErrorListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        // isLoaded is set by either load and is not cleared here, so once it is true every later
        // call reopens the page with the held nativeAd.
        if (isLoaded) {
            goActivity();
        } else {
            isLoading = true;
            nativeAd = new NativeAd(activity, AdCommonVar.FbInterstitialNativePID);
            nativeAd.setAdListener(this);
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    public void preloadAd() {
        // Runs only when no load is in flight; FullFbAdActivity calls it when the page closes.
        if (!isLoading) {
            isLoading = true;
            preloadAd = new NativeAd(activity, AdCommonVar.FbInterstitialNativePID);
            preloadAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                    MyLog.showLog("full fb ad preload error " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isLoaded = true;
                    isLoading = false;
                    // Swapping the ad in and rebinding it to this manager means the next onCreate
                    // shows this ad, and its clicks go through the outer listener.
                    nativeAd = preloadAd;
                    nativeAd.setAdListener(FullFbAdManager.this);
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
            preloadAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        MyLog.showLog("full fb ad load error " + adError.getErrorMessage());
        isLoading = false;
        listener.onFbNativeError();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        isLoaded = true;
        isLoading = false;
        InitUtils.onAdLoaded(ad);
        goActivity();
    }

    private void goActivity() {
        // The check keeps the page from opening without an ad to show.
        if (nativeAd != null) {
            FullFbAdActivity.setNativeAd(nativeAd);
            activity.startActivity(new Intent(activity, FullFbAdActivity.class));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        InitUtils.onAdClick(ad);
        Log.e("renk>onFbAdClicked","full fb manager");
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    public boolean isLoaded() {
        return isLoaded;
    }
}
