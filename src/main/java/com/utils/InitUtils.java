package com.utils;

import android.view.View;

import com.gallavo.MyLog;
import com.facebook.ads.Ad;

import java.util.Collections;
import java.util.List;

/**
 * Hooks that every Facebook ad calls on load and on click.
 */
public class InitUtils {

    public static void onAdLoaded(Ad ad) {
        MyLog.showLog("onAdLoaded " + ad.getPlacementId());
    }

    public static void onAdClick(Ad ad) {
        MyLog.showLog("onAdClick " + ad.getPlacementId());
    }

    /**
     * Adds the views to the list of views that count as clicks on the ad.
     */
    public static void registerView(List<View> list, View... views) {
        Collections.addAll(list, views);
    }
}
