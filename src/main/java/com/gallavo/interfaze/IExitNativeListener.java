package com.gallavo.interfaze;

import android.view.View;

import com.facebook.ads.Ad;

/**
 * Callbacks of the exit-dialog native ads, Facebook and AdMob.
 */
public interface IExitNativeListener {

    void onFbLoadError();

    void onFbClicked(Ad ad);

    void onAdmobLoadError();

    void onAdmobClicked();

    /**
     * Hands on the container that holds the rendered ad.
     */
    void callbackView(View adView);
}
