/*
 * Shows a native ad from the ads SDK as a custom banner at the bottom of the activity, and reports
 * load, error and click events to an IFbLoadStateListener. loadNativeBannerAd either reports at
 * once that an ad is ready or loads one into mNativeAd. registerView builds the banner from
 * mNativeAd and then starts preloadBanner, whose result replaces mNativeAd, so the next
 * registerView shows a fresh ad. isAdLoaded is set by either load and stays true until onDestroy;
 * hideBanner removes the banner but keeps the ads, while onDestroy frees both.
 */
package com.gallavo.facebookad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.AdController;
import com.gallavo.ScreenSize;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.cand.paradise.mania.pet.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.utils.InitUtils;

import java.util.ArrayList;
import java.util.List;

public class FbNativeBanner implements AdListener {
    private Activity mActivity;
    private LinearLayout linearLayout;
    private IFbLoadStateListener iFbLoadStateListener;
    private boolean isAdLoaded = false;
    private boolean isLoading = false;
    private String placeId;
    /**
     * mNativeAd is the ad that registerView shows; mBannerAd receives the preload and becomes
     * mNativeAd once it loads, after which both fields name one object.
     */
    private NativeAd mNativeAd, mBannerAd;

    FbNativeBanner(Activity mActivity, String placeId, IFbLoadStateListener iFbLoadStateListener) {
        this.mActivity = mActivity;
        this.placeId = placeId;
        this.iFbLoadStateListener = iFbLoadStateListener;
    }

    void loadNativeBannerAd() {
        Log.e("renk>FbBannerLoading", "loadNativeBannerAd");
        if (isAdLoaded) {
            // When an ad is already held, the listener gets null instead of an Ad, so the argument
            // tells it nothing on this path.
            iFbLoadStateListener.onAdNativeBannerLoaded(null);
        } else {
            isLoading = true;
            mNativeAd = new NativeAd(mActivity, placeId);
            mNativeAd.setAdListener(this);
            isAdLoaded = false;
            // MediaCacheFlag.ALL asks the SDK to cache the ad's media before it reports the load.
            mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    void preloadBanner() {
        // This does nothing while a preload or a direct load is in flight.
        if (!isLoading) {
            isLoading = true;
            mBannerAd = new NativeAd(mActivity, placeId);
            mBannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isAdLoaded = true;
                    isLoading = false;
                    mNativeAd = mBannerAd;
                    // Rebinding to the outer listener makes clicks on the swapped-in ad reach
                    // iFbLoadStateListener, which this inner listener does not do.
                    mNativeAd.setAdListener(FbNativeBanner.this);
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
            mBannerAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    private void addBanner() {
        // Dropping the previous container first keeps at most one banner container per instance on
        // screen.
        removeAll();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout = new LinearLayout(mActivity);
        linearLayout.setGravity(Gravity.BOTTOM);
        // The container is added to the activity whether or not banners are enabled; only its
        // child depends on isShowBanner.
        mActivity.addContentView(linearLayout, layoutParams);
    }

    void registerView() {
        // Precondition: mNativeAd has loaded, since its icon, title and body are read straight
        // away.
        addBanner();
        RelativeLayout adLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.ad_banner_fb_layout, null);
        ImageView icon = adLayout.findViewById(R.id.ad_installBtn_bf);
        TextView title = adLayout.findViewById(R.id.ad_yesBtn);
        TextView body = adLayout.findViewById(R.id.ad_body_bf);
        TextView installBtn = adLayout.findViewById(R.id.ad_layout);

        NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), icon);
        title.setText(mNativeAd.getAdTitle());
        body.setText(mNativeAd.getAdBody());

        // Once registered below, each of these four views opens the ad when tapped; the AdChoices
        // view is not among them.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(icon);
        clickableViews.add(title);
        clickableViews.add(body);
        clickableViews.add(installBtn);

        AdChoicesView adChoicesView = new AdChoicesView(mActivity, mNativeAd, true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The AdChoices view sits in the bottom-left corner of the banner layout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adLayout.addView(adChoicesView, layoutParams);
        // Width fills the parent; height comes from ScreenSize.getDimen for 50.
        adLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenSize.getDimen(mActivity, 50)));
        mNativeAd.registerViewForInteraction(adLayout, clickableViews);
        if (adLayout.getParent() != null)
            ((ViewGroup) adLayout.getParent()).removeView(adLayout);
        if (AdController.getInstance().isShowBanner) {
            linearLayout.addView(adLayout);
        }
        // The shown ad stays in mNativeAd; the preload goes into mBannerAd and is swapped in on
        // success, ready for the next call.
        preloadBanner();
    }

    private void removeAll() {
        if (linearLayout != null) {
            // Clearing the children and nulling the field lets addBanner build a fresh container
            // next time.
            linearLayout.removeAllViews();
            if (linearLayout.getParent() != null) {
                ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
            }
            linearLayout = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        isLoading = false;
        iFbLoadStateListener.onAdNativeBannerError(adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Setting this flag makes the next loadNativeBannerAd report ready without loading.
        isAdLoaded = true;
        isLoading = false;
        iFbLoadStateListener.onAdNativeBannerLoaded(ad);
        InitUtils.onAdLoaded(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
        InitUtils.onAdClick(ad);
        iFbLoadStateListener.onAdNativeBannerClick(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("renk>FbBannerLogging", "onLoggingImpression");
    }

    void hideBanner() {
        // Only the views go; both ads and isAdLoaded are kept, so registerView can show the held
        // ad again.
        removeAll();
    }

    public void onDestroy() {
        removeAll();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // Clearing the flag makes the next loadNativeBannerAd load again, since mNativeAd is now
        // null.
        isAdLoaded = false;
    }

    public boolean isLoaded() {
        return isAdLoaded;
    }

}
