/*
 * Loads one native ad for a fixed placement, renders it into a RelativeLayout container and hands
 * that container to IExitNativeListener.callbackView. The container is sized from 320 by 250,
 * passed through ScreenSize.getDimen. preloadAd fetches an ad in the background with its own
 * listener; on success that ad becomes mNativeAd, so a later loadAd renders it at once. Otherwise
 * loadAd starts a direct load, and its onAdLoaded renders right away. Both paths share isLoading,
 * which stops a second preload while any request runs, and isLoaded, which selects instant
 * rendering; onDestroy resets both and destroys the ads held.
 */
package com.gallavo.facebookad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.MyLog;
import com.gallavo.ScreenSize;
import com.gallavo.interfaze.IExitNativeListener;
import com.cand.paradise.mania.pet.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.utils.InitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fb native ad for the exit screen
 */
public class FbAdExitNative implements AdListener {

    private Context context;
    private String placeId;
    private NativeAd mNativeAd;
    /**
     * Ad requested by preloadAd; once it loads, mNativeAd refers to the same object.
     */
    private NativeAd mPreLoad;
    /**
     * The start values 320 and 250 are replaced in the constructor by their ScreenSize.getDimen
     * result, which sizes both the container and each inflated ad view.
     */
    private int mWidth = 320;
    private int mHeight = 250;
    private IExitNativeListener listener;
    /**
     * Single container reused for every render: onCreateView empties it before adding the new ad
     * view, and the listener receives this same object each time.
     */
    private RelativeLayout mRelativeLayout;
    /**
     * isLoading is true while a request from either loadAd or preloadAd is pending; isLoaded
     * becomes true when either succeeds and is cleared only by onDestroy.
     */
    private boolean isLoaded = false, isLoading = false;

    public FbAdExitNative(Context context, String placeId, IExitNativeListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
        mRelativeLayout = new RelativeLayout(context);
        mWidth = ScreenSize.getDimen(context, mWidth);
        mHeight = ScreenSize.getDimen(context, mHeight);
        mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
    }

    /**
     * load ad
     */
    public void loadAd() {
        // Once an ad has loaded, each call re-renders the same mNativeAd into a fresh view instead
        // of requesting another one.
        if (isLoaded) {
            onCreateView();
        } else {
            // Setting isLoading keeps preloadAd from starting while this request is pending.
            isLoading = true;
            // A preload still in flight is dropped, so its answer cannot replace the ad rendered
            // here.
            if (mPreLoad != null) {
                mPreLoad.destroy();
            }
            mNativeAd = new NativeAd(context, placeId);
            mNativeAd.setAdListener(this);
            // The result arrives in this class's onAdLoaded or onError.
            mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    /**
     * preload ad
     */
    public void preloadAd() {
        // The preload is skipped while any request is pending, whether it came from loadAd or from
        // an earlier preload.
        if (!isLoading) {
            isLoading = true;
            mPreLoad = new NativeAd(context, placeId);
            mPreLoad.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On failure only isLoading is cleared, so another preload can be tried;
                    // isLoaded and mNativeAd keep their values.
                    isLoading = false;
                    MyLog.showLog("ExitFbPreloadError " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isLoaded = true;
                    isLoading = false;
                    // The preloaded ad becomes the one rendered, and the ad it replaces is freed.
                    // Its listener is switched to this class so later clicks reach
                    // listener.onFbClicked.
                    if (mNativeAd != null) {
                        mNativeAd.destroy();
                    }
                    mNativeAd = mPreLoad;
                    mNativeAd.setAdListener(FbAdExitNative.this);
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
            mPreLoad.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onFbLoadError();
        isLoading = false;
        MyLog.showLog("Fb Ad exit load " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reached for a direct loadAd request, which is rendered at once. A preloaded ad is
        // switched to this listener only after it has loaded, so its success goes through the
        // preload listener and is not rendered here.
        isLoaded = true;
        isLoading = false;
        InitUtils.onAdLoaded(ad);
        onCreateView();
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onFbClicked(ad);
        InitUtils.onAdClick(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    private int getLayoutId() {
        return R.layout.ad_candy_native_ad;
    }

    /**
     * Inflates a new ad view on each call and fills the icon, title, body, call to action and
     * cover image from mNativeAd. It adds the AdChoicesView at the bottom left and registers the
     * five content views for interaction. The container is emptied first, so only the latest
     * render is shown. mNativeAd must be non-null.
     */
    private void onCreateView() {
        RelativeLayout adContentView = (RelativeLayout) LayoutInflater.from(context).inflate(getLayoutId(), null);
        adContentView.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        List<View> list = new ArrayList<>();
        AdChoicesView adChoicesView = new AdChoicesView(context, mNativeAd, true);
        adContentView.addView(adChoicesView, params);
        ImageView icon = adContentView.findViewById(R.id.ad_nativeAdIcon_ni);
        NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), icon);
        TextView title = adContentView.findViewById(R.id.ad_nativeAdTitle_ni);
        title.setText(mNativeAd.getAdTitle());
        TextView body = adContentView.findViewById(R.id.ad_nativeAdDesc_ni);
        body.setText(mNativeAd.getAdBody());
        TextView callNow = adContentView.findViewById(R.id.ad_nativeAdCallToAction_ni);
        callNow.setText(mNativeAd.getAdCallToAction());
        ImageView media = adContentView.findViewById(R.id.ad_nativeAdMedia_ni);
        NativeAd.downloadAndDisplayImage(mNativeAd.getAdCoverImage(), media);
        list.add(icon);
        list.add(title);
        list.add(callNow);
        list.add(body);
        list.add(media);
        // Only the views in list are registered as clickable parts of the ad.
        mNativeAd.registerViewForInteraction(adContentView, list);
        mRelativeLayout.removeAllViews();
        if (adContentView.getParent() != null) {
            ((ViewGroup) adContentView.getParent()).removeView(adContentView);
        }
        mRelativeLayout.addView(adContentView);
        listener.callbackView(mRelativeLayout);
    }

    /**
     * Clearing isLoaded makes the next loadAd request a new ad instead of reusing a destroyed one;
     * clearing isLoading lets a preload start again, as a destroyed ad never answers.
     */
    public void onDestroy() {
        isLoaded = false;
        isLoading = false;
        removeView();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (mPreLoad != null) {
            mPreLoad.destroy();
            mPreLoad = null;
        }
    }

    /**
     * Empties the container and detaches it from whatever parent the listener put it in. The ads
     * are kept, so a later loadAd can render them again.
     */
    public void removeView() {
        if (mRelativeLayout != null) {
            mRelativeLayout.removeAllViews();
            if (mRelativeLayout.getParent() != null) {
                ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
            }
        }
    }

    /**
     * True from the first successful load or preload until onDestroy.
     */
    public boolean isLoaded() {
        return isLoaded;
    }
}
