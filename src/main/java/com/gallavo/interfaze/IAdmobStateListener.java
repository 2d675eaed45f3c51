package com.gallavo.interfaze;

/**
 * Load states of the AdMob area native.
 */
public interface IAdmobStateListener {

    void onAreaNativeLoaded();

    /**
     * Gets the AdMob error code unchanged.
     */
    void onAreaNativeError(int errorCode);
}
