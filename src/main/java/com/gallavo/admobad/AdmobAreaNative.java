/*
 * Loads an AdMob native ad in the content or app-install format and shows it as a bottom-anchored
 * panel over the current activity. preloadAd() fetches an ad ahead of time and only stores it.
 * load() either reports that stored ad at once or starts a new request, whose results arrive in
 * onContentAdLoaded() or onAppInstallAdLoaded() and notify the IAdmobStateListener. registerAd()
 * builds the view from whichever ad is stored, and hideAdLayout() and onDestroy() detach it. The
 * isLoading, isPreLoaded and isShow flags are shared between these paths and the loader callbacks
 * to hold back overlapping requests and repeated notifications.
 */
package com.gallavo.admobad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.AdCommonVar;
import com.gallavo.AdController;
import com.gallavo.AreaNativeAd;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IAdmobStateListener;
import com.cand.paradise.mania.pet.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;
import java.util.Random;

public class AdmobAreaNative extends AreaNativeAd implements
        NativeAppInstallAd.OnAppInstallAdLoadedListener,
        NativeContentAd.OnContentAdLoadedListener {
    private Activity activity;

    /**
     * The most recently received ad of each format; either or both may be null, and registerAd()
     * uses whichever are present.
     */
    private NativeContentAd mContentAd;
    private NativeAppInstallAd mAppInstallAd;
    private NativeContentAdView mContentAdView;
    private NativeAppInstallAdView mAppInstallAdView;

    /**
     * Inflated ad layout; it is wrapped by the format-specific ad view, and that wrapper is the
     * view actually attached to the screen.
     */
    private RelativeLayout mAdDisplayLayout;

    private IAdmobStateListener listener;

    private String placeId;

    /**
     * Cleared when load() starts a new request and set once an ad has been populated, so the
     * loaded callbacks notify the listener only while no ad has been put on screen since that
     * request.
     */
    private boolean isShow = false;

    /**
     * Set by either preload callback; once true, load() reports the stored ad immediately instead
     * of requesting another.
     */
    private boolean isPreLoaded = false;

    /**
     * Stops overlapping preloads. It is cleared when an ad of either type arrives or a request fails.
     */
    private boolean isLoading = false;

    AdmobAreaNative(Activity activity, String adId, IAdmobStateListener listener) {
        super(activity);
        this.activity = activity;
        this.placeId = adId;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_candy_native_ad;
    }

    @Override
    public void registerAd() {
        // With no ad of either format stored there is nothing to show, and any panel already on
        // screen is left as it is.
        if (mContentAd == null && mAppInstallAd == null) {
            return;
        }
        // Detaches the previous panel first so that repeated calls replace it rather than stacking
        // a second copy.
        hideAdLayout();
        mAdDisplayLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Size comes from mWidth and mHeight; the same params are reused when the wrapper is added
        // to mRelativeLayout, which pins it centred at the bottom.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(mWidth, mHeight);
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdDisplayLayout.setLayoutParams(rl);
        // When both formats are stored one is chosen at random: nextInt(2) returns 0 or 1, so 1
        // picks app-install and 0 picks content, each about half the time.
        if (mContentAd != null && mAppInstallAd != null) {
            Random r = new Random();
            int n = r.nextInt(2);
            if (n == 1) {
                populateInstallAd();
            } else {
                populateContentAd();
            }
        } else if (mContentAd != null) {
            populateContentAd();
        } else if (mAppInstallAd != null) {
            populateInstallAd();
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (AdController.getInstance().isShowAreaNative) {
            // The populated ad view, which holds mAdDisplayLayout, takes its place at the bottom.
            mRelativeLayout.addView((View) mAdDisplayLayout.getParent(), rl);
            // addContentView layers mRelativeLayout over the activity's existing content at full
            // size, so the bottom rule in rl places the ad at the bottom of the screen.
            activity.addContentView(mRelativeLayout, params);
        }

    }

    /**
     * Undoes registerAd() by removing the inflated layout from its ad view wrapper, then emptying
     * mRelativeLayout and removing it from the activity; each step is skipped when its view is
     * absent or already detached.
     */
    void hideAdLayout() {

        if (mAdDisplayLayout != null && mAdDisplayLayout.getParent() != null) {
            ((ViewGroup) mAdDisplayLayout.getParent()).removeView(mAdDisplayLayout);
        }

        if (mRelativeLayout != null) {
            mRelativeLayout.removeAllViews();
            if (mRelativeLayout.getParent() != null) {
                ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
            }
        }
    }

    /**
     * Besides detaching the panel, drops both stored ads, so a later registerAd() returns without
     * showing anything until a new ad arrives.
     */
    public void onDestroy() {
        hideAdLayout();
        mRelativeLayout = null;
        mAdDisplayLayout = null;
        mContentAd = null;
        mAppInstallAd = null;

    }

    /**
     * Binds the stored app-install ad's headline, body, call-to-action, icon and first image into
     * the inflated layout; setNativeAd() runs after all asset views are assigned.
     */
    private void populateInstallAd() {

        mAppInstallAdView = new NativeAppInstallAdView(activity);
        // The asset views must sit inside the ad view for its clicks and impressions to count.
        mAppInstallAdView.addView(mAdDisplayLayout);
        // Find the views in your layout
        ImageView nativeAdIconView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdIcon_ni);
        TextView nativeAdTitle = mAdDisplayLayout.findViewById(R.id.ad_nativeAdTitle_ni);
        TextView nativeAdBody = mAdDisplayLayout.findViewById(R.id.ad_nativeAdDesc_ni);
        TextView nativeAdCallToAction = mAdDisplayLayout.findViewById(R.id.ad_nativeAdCallToAction_ni);

        ImageView nativeAdBigImg = mAdDisplayLayout.findViewById(R.id.ad_nativeAdMedia_ni);


        mAppInstallAdView.setIconView(nativeAdIconView);
        mAppInstallAdView.setHeadlineView(nativeAdTitle);
        mAppInstallAdView.setBodyView(nativeAdBody);
        mAppInstallAdView.setCallToActionView(nativeAdCallToAction);
        mAppInstallAdView.setImageView(nativeAdBigImg);

        ((TextView) mAppInstallAdView.getHeadlineView()).setText(mAppInstallAd.getHeadline());
        ((TextView) mAppInstallAdView.getBodyView()).setText(mAppInstallAd.getBody());
        ((TextView) mAppInstallAdView.getCallToActionView()).setText(mAppInstallAd.getCallToAction());
        if (mAppInstallAd.getIcon() != null && mAppInstallAd.getIcon().getDrawable() != null) {
            ((ImageView) mAppInstallAdView.getIconView()).setImageDrawable(mAppInstallAd.getIcon().getDrawable());
        }

        List<NativeAd.Image> images = mAppInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) mAppInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image icon = mAppInstallAd.getIcon();
        if (icon != null) {
            nativeAdIconView.setImageDrawable(icon.getDrawable());
        }

        mAppInstallAdView.setNativeAd(mAppInstallAd);
        isShow = true;
    }

    private void populateContentAd() {

        mContentAdView = new NativeContentAdView(activity);
        mContentAdView.addView(mAdDisplayLayout);

        // Find the views in your layout
        ImageView nativeAdIconView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdIcon_ni);
        TextView nativeAdTitle = mAdDisplayLayout.findViewById(R.id.ad_nativeAdTitle_ni);
        TextView nativeAdBody = mAdDisplayLayout.findViewById(R.id.ad_nativeAdDesc_ni);
        TextView nativeAdCallToAction = mAdDisplayLayout.findViewById(R.id.ad_nativeAdCallToAction_ni);
        ImageView nativeAdBigImg = mAdDisplayLayout.findViewById(R.id.ad_nativeAdMedia_ni);

        mContentAdView.setHeadlineView(nativeAdTitle);
        mContentAdView.setBodyView(nativeAdBody);
        mContentAdView.setCallToActionView(nativeAdCallToAction);
        // The icon ImageView serves as both the logo view and the advertiser view.
        mContentAdView.setLogoView(nativeAdIconView);

        mContentAdView.setImageView(nativeAdBigImg);
        mContentAdView.setAdvertiserView(nativeAdIconView);

        ((TextView) mContentAdView.getHeadlineView()).setText(mContentAd.getHeadline());
        ((TextView) mContentAdView.getBodyView()).setText(mContentAd.getBody());
        ((TextView) mContentAdView.getCallToActionView()).setText(mContentAd.getCallToAction());

        List<NativeAd.Image> images = mContentAd.getImages();
        // Each link in the chain is checked, so a missing image list, entry or drawable leaves the
        // image view unchanged.
        if (images != null && images.size() > 0 && images.get(0) != null && images.get(0).getDrawable() != null) {
            ((ImageView) mContentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = mContentAd.getLogo();
        // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift when an
        // ad has no logo.
        if (logoImage == null) {
            mContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) mContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            mContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

        mContentAdView.setNativeAd(mContentAd);
        isShow = true;

    }

    @Override
    public void load() {
        // A preloaded ad is reported at once, without a network request.
        if (isPreLoaded) {
            listener.onAreaNativeLoaded();
        } else {
            AdLoader.Builder builder = new AdLoader.Builder(activity, placeId);
            builder.forContentAd(this);
            builder.forAppInstallAd(this);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Clearing isLoading lets a later preloadAd() start; the error code goes to
                    // the listener unchanged.
                    isLoading = false;
                    listener.onAreaNativeError(errorCode);
                    MyLog.showLog("onAdmobAreaLoaded");
                    super.onAdFailedToLoad(errorCode);

                }

                @Override
                public void onAdLoaded() {
                    // Only logs; the listener is notified from the format-specific callbacks,
                    // which also store the ad.
                    super.onAdLoaded();
                    MyLog.showLog("onAdmobAreaNativeLoaded");
                }
            }).build();
            // Resetting isShow lets the next loaded callback notify the listener even if an
            // earlier ad was displayed.
            isShow = false;
            setLoad(adLoader);
        }
    }


    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        mAppInstallAd = ad;
        isLoading = false;
        // Once an ad is on screen, later arrivals only replace the stored ad and send no new
        // notification.
        if (!isShow) {
            listener.onAreaNativeLoaded();
        }

    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        mContentAd = ad;
        isLoading = false;
        if (!isShow) {
            listener.onAreaNativeLoaded();
        }
    }


    public void preloadAd() {
        // Skipped while any request from this object is in flight, since setLoad() sets isLoading
        // for both load() and preloadAd() requests.
        if (!isLoading) {
            isLoading = true;
            MyLog.showLog("onAdmobAreaNativePreLoading");
            AdLoader.Builder builder = new AdLoader.Builder(activity, placeId);
            // The preload callbacks only store the ad and set isPreLoaded; they do not notify the
            // listener.
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    isPreLoaded = true;
                    isLoading = false;
                    mContentAd = ad;
                }
            });
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    isPreLoaded = true;
                    isLoading = false;
                    mAppInstallAd = ad;

                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed preload only clears isLoading; isPreLoaded keeps its value, so
                    // load() makes a new request only if nothing was preloaded before.
                    isLoading = false;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    MyLog.showLog("onAdmobAreaNativePreLoaded");
                }
            }).build();

            setLoad(adLoader);
        }

    }

    private void setLoad(AdLoader adLoader) {
        AdRequest adRequest;
        // TextUtils.isEmpty is true for null or an empty string, and in either case no test device
        // is added.
        if (TextUtils.isEmpty(AdCommonVar.testDivice))
            adRequest = new AdRequest.Builder().build();
        else
            adRequest = new AdRequest.Builder().addTestDevice(AdCommonVar.testDivice).build();
        // Set here as well so that a load() request also holds back overlapping preloads.
        isLoading = true;
        adLoader.loadAd(adRequest);
    }
}
