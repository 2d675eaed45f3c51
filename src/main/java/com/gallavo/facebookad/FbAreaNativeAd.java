/*
 * Shows native ads taken from a NativeAdsManager batch of SIZE requested ads. The ads appear in a
 * transparent full-screen RelativeLayout laid over the Activity content and are kept near the
 * bottom centre. preloadAd fills a manager in the background; once it loads, it becomes mManager
 * and mAdCount records how many distinct ads it holds. load either registers the next ad at once
 * or starts a direct batch load that notifies the listener. registerAd uses one ad per call,
 * counts mAdCount down and starts a new preload when the batch is used up; isLoading and isLoaded
 * are shared by both load paths.
 */
package com.gallavo.facebookad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.AreaNativeAd;
import com.gallavo.MyLog;
import com.gallavo.ScreenSize;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.cand.paradise.mania.pet.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.utils.InitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fb native ad shown over the activity content, near the bottom of the screen
 */
public class FbAreaNativeAd extends AreaNativeAd implements NativeAdsManager.Listener {

    /**
     * registerAd takes its ads from mManager; after a preload succeeds, both fields refer to the
     * same manager.
     */
    private NativeAdsManager mManager, mPreloadManager;
    private RelativeLayout mAdContentView;
    /**
     * mAdCount starts at the loaded batch's unique ad count and drops by one on each registerAd;
     * SIZE is the number of ads requested per batch.
     */
    private int mAdCount, SIZE = 5;
    /**
     * mLastShownAd keeps the most recently displayed ad; registerAd reuses it when nextNativeAd
     * returns null.
     */
    private NativeAd mNativeAd, mLastShownAd;
    private boolean isLoading = false, isLoaded = false;
    private Activity activity;
    private IFbLoadStateListener listener;
    private String placeId;
    /**
     * Overlay added to the Activity content once, at construction; every ad display is placed
     * inside it.
     */
    private RelativeLayout mRootLayout;

    FbAreaNativeAd(Activity context, String placeId, IFbLoadStateListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
        this.placeId = placeId;
        addRootView();
    }

    private void addRootView() {
        mRootLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // addContentView places the layout above the existing content with a matching size, so the
        // ad can sit over the screen.
        activity.addContentView(mRootLayout, layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_candy_native_ad;
    }

    void preloadAd() {
        MyLog.showLog("FbAreaNativePreLoading");
        // Skipped while any load or preload is pending.
        if (!isLoading) {
            isLoading = true;
            mPreloadManager = new NativeAdsManager(activity, placeId, SIZE);
            mPreloadManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    isLoaded = true;
                    isLoading = false;
                    MyLog.showLog("Fb Area Native is preloaded true");
                    mManager = mPreloadManager;
                    // Unlike a direct load, this success does not notify the listener; the batch
                    // waits until load is called.
                    mAdCount = mPreloadManager.getUniqueNativeAdCount();
                }

                @Override
                public void onAdError(AdError adError) {
                    MyLog.showLog("Fb Area Native is preload false " + adError.getErrorMessage());
                    // isLoaded keeps its old value, so a batch loaded earlier stays usable.
                    isLoading = false;
                }
            });
            mPreloadManager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
    }

    @Override
    public void registerAd() {
        // mManager is set by load or by a successful preload, and registerAd is reached only after
        // one of them.
        mNativeAd = mManager.nextNativeAd();
        //fall back to the last shown ad when the manager has none left
        if (mNativeAd == null) {
            if (mLastShownAd != null) {
                mNativeAd = mLastShownAd;
            }
        }
        if (mNativeAd != null) {
            mAdContentView = (RelativeLayout) LayoutInflater.from(activity).inflate(getLayoutId(), null);
            mAdContentView.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            List<View> list = new ArrayList<>();
            AdChoicesView adChoicesView = new AdChoicesView(activity, mNativeAd, true);
            mAdContentView.addView(adChoicesView, params);
            ImageView icon = mAdContentView.findViewById(R.id.ad_nativeAdIcon_ni);
            NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), icon);
            TextView title = mAdContentView.findViewById(R.id.ad_nativeAdTitle_ni);
            title.setText(mNativeAd.getAdTitle());
            TextView body = mAdContentView.findViewById(R.id.ad_nativeAdDesc_ni);
            body.setText(mNativeAd.getAdBody());
            TextView callNow = mAdContentView.findViewById(R.id.ad_nativeAdCallToAction_ni);
            callNow.setText(mNativeAd.getAdCallToAction());
            ImageView media = mAdContentView.findViewById(R.id.ad_nativeAdMedia_ni);
            NativeAd.downloadAndDisplayImage(mNativeAd.getAdCoverImage(), media);
            list.add(callNow);
            // Only the call-to-action is added directly; InitUtils.registerView decides which of
            // the other views join the clickable list.
            InitUtils.registerView(list, media, icon, title, body);
            mNativeAd.registerViewForInteraction(mAdContentView, list);
            // The overlay is emptied first, so only this ad shows; addAdShow then adds getView()
            // beside it.
            mRootLayout.removeAllViews();
            mRootLayout.addView(mAdContentView);
            addAdShow();
            mLastShownAd = mNativeAd;
        }
        // The count drops even when no ad was displayed. Example: a batch with 3 unique ads gives
        // counts 2, 1, 0; the third call starts a preload, and its success replaces mManager.
        mAdCount--;
        if (mAdCount < 1) {
            preloadAd();
        }
    }

    /**
     * Places getView() in the overlay with a bottom margin of 20 passed through
     * ScreenSize.getDimen; the overlay's gravity centres it horizontally. If the Activity has no
     * content view, nothing is added.
     */
    private void addAdShow() {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        if (rootView != null) {
            mRootLayout.setBackgroundColor(Color.TRANSPARENT);
            mRootLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = ScreenSize.getDimen(activity, 20);
            mRootLayout.addView(getView(), params);
        }
    }

    @Override
    public void load() {
        Log.e("renk>AreaNative", "FbAreaNativeLoading");
        // A ready batch is shown at once. Otherwise a direct load starts unless one is pending,
        // and FbAdManager's onAreaNativeLoaded then calls registerAd when AdController allows it.
        if (isLoaded) {
            registerAd();
        } else {
            if (!isLoading) {
                mManager = new NativeAdsManager(activity, placeId, SIZE);
                mManager.setListener(this);
                mManager.loadAds(NativeAd.MediaCacheFlag.ALL);
            }
            // Set whether or not a request was started by this call.
            isLoading = true;
        }
    }

    @Override
    public void onAdsLoaded() {
        isLoaded = true;
        mAdCount = mManager.getUniqueNativeAdCount();
        listener.onAreaNativeLoaded();
        isLoading = false;
    }

    @Override
    public void onAdError(AdError adError) {
        Log.e("renk>AreaNativeAdError", "FbAreaNativeAdError");
        listener.onAreaNativeError(adError);
        isLoading = false;
    }

    /**
     * Detaches the current ad view and empties getView(). The overlay and the loaded batch remain,
     * so a later registerAd can show an ad again.
     */
    void hideAreaNative() {
        if (mAdContentView != null) {
            if (mAdContentView.getParent() != null) {
                ((ViewGroup) mAdContentView.getParent()).removeView(mAdContentView);
            }
        }
        if (mRootLayout != null) {
            getView().removeAllViews();
        }
    }

    /**
     * Clearing isLoaded makes the next load request a new batch; the manager fields are kept.
     */
    public void onDestroy() {
        hideAreaNative();
        isLoaded = false;
        mNativeAd = null;
        mLastShownAd = null;
    }

    public boolean isLoaded() {
        return isLoaded;
    }
}
