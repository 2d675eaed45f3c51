/*
 * Fetches an AdMob content ad on each load call and, when it arrives, opens it in a new
 * full-screen dialog filled by AdmobExitNative.populate. The activity stored by init serves both
 * the request and the dialog, so init must run before load. Nothing is cached: each call makes its
 * own request, and each arrival opens its own dialog.
 */
package com.gallavo.admobad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavo.AdCommonVar;
import com.gallavo.MyLog;
import com.cand.paradise.mania.pet.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Singleton that loads an AdMob native ad for AdCommonVar.AdmobNativePID and shows it full screen,
 * the AdMob side of AdController.showNative.
 */
public class FullAdmobAdManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile FullAdmobAdManager fullAdmobAdManager;

    private Activity activity;

    private FullAdmobAdManager() {
    }

    public static FullAdmobAdManager getInstance() {
        if (fullAdmobAdManager == null) {
            synchronized (FullAdmobAdManager.class) {
                if (fullAdmobAdManager == null) {
                    fullAdmobAdManager = new FullAdmobAdManager();
                }
            }
        }
        return fullAdmobAdManager;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * The ad is shown as soon as it arrives; a failure is only logged.
     */
    public void load() {
        // A failed request is only logged, so no dialog appears and the caller is not told.
        AdLoader adLoader = new AdLoader.Builder(activity, AdCommonVar.AdmobNativePID).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                // Each arrival opens a dialog at once, even if an earlier one is still showing.
                show(ad);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                MyLog.showLog("full admob ad load error " + errorCode);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A full-screen dialog on ad_native_interstitial_layout; Back is ignored and only the close
     * view dismisses it.
     */
    private void show(NativeContentAd ad) {
        // Theme_NoTitleBar_Fullscreen makes the dialog fill the screen with no title bar.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        NativeContentAdView adView = new NativeContentAdView(activity);
        // Inflating against adView with attachToRoot false keeps the layout's own size parameters;
        // the content is then added by hand.
        View content = LayoutInflater.from(activity).inflate(R.layout.ad_native_interstitial_layout, adView, false);
        adView.addView(content);
        // populate registers these views on adView, so taps on them count as ad clicks.
        ImageView media = content.findViewById(R.id.ad_nativeAdTitle_an);
        ImageView logo = content.findViewById(R.id.ad_nativeAdMedia_an);
        TextView title = content.findViewById(R.id.ad_nativeLayout_en);
        TextView body = content.findViewById(R.id.ad_nativeAdIcon_an);
        TextView callToAction = content.findViewById(R.id.ad_nativeAdClose_ni);
        AdmobExitNative.populate(adView, ad, logo, title, body, callToAction, media);
        content.findViewById(R.id.ad_nativeAdDesc_an).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // setCancelable(false) is what makes Back do nothing here; it also stops touches outside
        // the dialog from cancelling it.
        dialog.setCancelable(false);
        dialog.setContentView(adView);
        dialog.show();
    }
}
