/*
 * Loads an AdMob content ad for a fixed-size slot and renders it into one container, which the
 * IExitNativeListener receives through callbackView. preloadAd fetches quietly. loadAd renders a
 * ready ad at once, or fetches and renders it on arrival, so a host can warm the ad early and show
 * it later. isLoaded and isLoading track the fetch. onDestroy clears the ad and empties and
 * detaches the container, after which loadAd fetches anew; populate is also used by
 * FullAdmobAdManager.
 */
package com.gallavo.admobad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.MyLog;
import com.gallavo.ScreenSize;
import com.gallavo.interfaze.IExitNativeListener;
import com.cand.paradise.mania.pet.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * AdMob native ad for the exit screen, the twin of FbAdExitNative.
 */
public class AdmobExitNative {

    private Context context;
    private String placeId;
    private NativeContentAd mNativeAd;
    /**
     * Dp sizes until the constructor converts them to pixels; the container and the inflated
     * layout both use the pixel values.
     */
    private int mWidth = 320;
    private int mHeight = 250;
    private IExitNativeListener listener;
    private RelativeLayout mRelativeLayout;
    /**
     * isLoaded stays true after a render and is cleared only by onDestroy, so loadAd shows the
     * same ad each time until then; isLoading is read only by preloadAd, to keep it from starting
     * a second request.
     */
    private boolean isLoaded = false, isLoading = false;

    public AdmobExitNative(Context context, String placeId, IExitNativeListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
        // One container, reused for every render and handed to the listener each time.
        mRelativeLayout = new RelativeLayout(context);
        mWidth = ScreenSize.getDimen(context, mWidth);
        mHeight = ScreenSize.getDimen(context, mHeight);
        mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
    }

    /**
     * A preloaded ad is rendered at once; otherwise the ad is rendered when it arrives.
     */
    public void loadAd() {
        if (isLoaded) {
            onCreateView();
        } else {
            request(true);
        }
    }

    public void preloadAd() {
        if (!isLoading) {
            request(false);
        }
    }

    /**
     * show tells the callbacks whether to render on arrival and whether to report a failure, so a
     * failed preload is only logged; clicks reach the listener either way.
     */
    private void request(final boolean show) {
        isLoading = true;
        AdLoader adLoader = new AdLoader.Builder(context, placeId).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                mNativeAd = ad;
                isLoaded = true;
                isLoading = false;
                MyLog.showLog("onAdmobExitNativeLoaded");
                if (show) {
                    onCreateView();
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                isLoading = false;
                MyLog.showLog("Admob exit load error " + errorCode);
                if (show) {
                    listener.onAdmobLoadError();
                }
            }

            @Override
            public void onAdClicked() {
                listener.onAdmobClicked();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills ad_candy_native_ad from the ad and hands the container to the listener.
     */
    private void onCreateView() {
        // Inflated without a parent and wrapped in a NativeContentAdView sized to the slot;
        // mNativeAd must already be set, which holds because this runs only after an ad has
        // arrived.
        RelativeLayout mAdContentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad_candy_native_ad, null);
        NativeContentAdView adView = new NativeContentAdView(context);
        adView.addView(mAdContentView, new RelativeLayout.LayoutParams(mWidth, mHeight));
        ImageView logo = mAdContentView.findViewById(R.id.ad_nativeAdIcon_ni);
        TextView title = mAdContentView.findViewById(R.id.ad_nativeAdTitle_ni);
        TextView body = mAdContentView.findViewById(R.id.ad_nativeAdDesc_ni);
        TextView callNow = mAdContentView.findViewById(R.id.ad_nativeAdCallToAction_ni);
        ImageView image = mAdContentView.findViewById(R.id.ad_nativeAdMedia_ni);
        populate(adView, mNativeAd, logo, title, body, callNow, image);
        // Clearing first keeps a single ad view in the container when a ready ad is rendered
        // again.
        mRelativeLayout.removeAllViews();
        mRelativeLayout.addView(adView);
        listener.callbackView(mRelativeLayout);
    }

    /**
     * Fills the views from the ad and registers them on the ad view, so that a click on any of
     * them counts as a click on the ad.
     */
    static void populate(NativeContentAdView adView, NativeContentAd ad, ImageView logo, TextView title,
                         TextView body, TextView callToAction, ImageView image) {
        // The asset views are registered and filled before setNativeAd, which comes last.
        adView.setHeadlineView(title);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setLogoView(logo);
        adView.setImageView(image);
        title.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        // A missing logo or an empty image list leaves those views as the layout set them; only
        // the first image is used.
        if (ad.getLogo() != null) {
            logo.setImageDrawable(ad.getLogo().getDrawable());
        }
        if (!ad.getImages().isEmpty()) {
            image.setImageDrawable(ad.getImages().get(0).getDrawable());
        }
        adView.setNativeAd(ad);
    }

    /**
     * Detaches the container from any parent so it can be handed to the listener again.
     */
    public void removeAll() {
        // Clearing the children also drops the rendered ad view, so the container holds nothing
        // once it is detached.
        mRelativeLayout.removeAllViews();
        if (mRelativeLayout.getParent() != null) {
            ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
        }
    }

    public void onDestroy() {
        isLoaded = false;
        removeAll();
        mNativeAd = null;
    }
}
