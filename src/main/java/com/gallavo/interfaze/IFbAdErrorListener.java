package com.gallavo.interfaze;

/**
 * What the Facebook managers report to the controller, so that a failure can fall back to AdMob.
 */
public interface IFbAdErrorListener {

    void onFbBannerLoaded();

    void onFbBannerError();

    void onFbNativeBannerError();

    void onFbNativeError();

    void onFbInterstitialError();

    void onFbAreaNativeError();

    void onFbAreaNativeLoaded();
}
