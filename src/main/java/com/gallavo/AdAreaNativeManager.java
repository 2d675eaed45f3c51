/*
 * Picks and shows the native ad for the exit screen, preferring Facebook and falling back to
 * AdMob. init(Context) builds one provider of each kind with the exit-area placement IDs,
 * registers this object as their callback listener and starts preloading both. loadAds() asks
 * whichever provider is ready, the providers report back through the IExitNativeListener methods,
 * and callbackView() hands the finished ad view to the IViewListener set by setiViewListener().
 * init(Context) has to run before loadAds(), preLoadAd(), onDestroy() or hideView() can act on the
 * providers.
 */
package com.gallavo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.gallavo.admobad.AdmobExitNative;
import com.gallavo.facebookad.FbAdExitNative;
import com.gallavo.interfaze.IExitNativeListener;
import com.gallavo.interfaze.IViewListener;
import com.facebook.ads.Ad;

public class AdAreaNativeManager implements IExitNativeListener {
    private AdmobExitNative admobExitNative;
    private FbAdExitNative fbAdExitNative;
    private IViewListener iViewListener;
    private Context context;
    /**
     * Volatile so that the double-checked locking in getInstance() cannot let another thread see a
     * partly constructed instance; the static instance also keeps the Context passed to init
     * reachable.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AdAreaNativeManager adAreaNativeManager;

    private AdAreaNativeManager() {

    }

    public static AdAreaNativeManager getInstance() {
        if (adAreaNativeManager == null) {
            synchronized (AdAreaNativeManager.class) {
                if (adAreaNativeManager == null) {
                    adAreaNativeManager = new AdAreaNativeManager();
                }
            }
        }
        return adAreaNativeManager;
    }

    public void init(Context context) {
        this.context = context;
        fbAdExitNative = new FbAdExitNative(context, AdCommonVar.FbExitAreaNativePID, this);
        admobExitNative = new AdmobExitNative(context, AdCommonVar.AdmobExitAreaNativePID, this);
        preLoadAd();
    }

    /**
     * Rebuilds both providers from the Context stored by init(Context); does nothing if that was
     * never called.
     */
    public void init() {
        if (context != null) {
            fbAdExitNative = new FbAdExitNative(context, AdCommonVar.FbExitAreaNativePID, this);
            admobExitNative = new AdmobExitNative(context, AdCommonVar.AdmobExitAreaNativePID, this);
            preLoadAd();
        }
    }


    public void preLoadAd() {
        if (fbAdExitNative != null)
            fbAdExitNative.preloadAd();
        if (admobExitNative != null)
            admobExitNative.preloadAd();
    }

    public void setiViewListener(IViewListener iViewListener) {
        this.iViewListener = iViewListener;
    }

    /**
     * If Facebook already holds a preloaded ad it is shown; otherwise AdMob loads now and Facebook
     * starts a preload so a later call can use it.
     */
    public void loadAds() {
        if (fbAdExitNative != null && fbAdExitNative.isLoaded()) {
            fbAdExitNative.loadAd();
        } else {
            loadAdmobAd();
            if (fbAdExitNative != null)
                fbAdExitNative.preloadAd();
        }
    }

    private void loadAdmobAd() {
        if (admobExitNative != null)
            admobExitNative.loadAd();

    }

    /**
     * A Facebook failure is routed to AdMob, so the exit screen still gets a second attempt from
     * the other network.
     */
    @Override
    public void onFbLoadError() {
        loadAdmobAd();
    }

    @Override
    public void onFbClicked(Ad ad) {

    }

    @Override
    public void onAdmobLoadError() {

    }

    @Override
    public void onAdmobClicked() {

    }

    @Override
    public void callbackView(View adView) {
        // With no listener registered the ready ad view is dropped.
        if (iViewListener != null)
            iViewListener.adViewShow(adView);
    }

    public void onDestroy() {
        fbAdExitNative.onDestroy();
        admobExitNative.onDestroy();
    }

    public void hideView() {
        admobExitNative.removeAll();
        fbAdExitNative.removeView();
    }
}
