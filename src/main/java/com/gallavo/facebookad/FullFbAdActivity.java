/*
 * Renders the native ad that FullFbAdManager hands over as a full-screen page. onCreate sets up a
 * window with no title and full-screen flags; initView binds the views, adds the AdChoices view
 * and wires the close view; show fills in text and images and registers the container for clicks.
 * The ad arrives through a static field that is set before the activity starts. Closing starts a
 * preload of the next ad and finishes the page, and the back key does nothing.
 */
package com.gallavo.facebookad;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cand.paradise.mania.pet.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.utils.InitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen page for the native ad passed in through setNativeAd. Without one (the page made
 * again after the process died) it opens empty, closed by its close view.
 */
public class FullFbAdActivity extends Activity implements View.OnClickListener {
    private RelativeLayout nativeAdContainer;

    private ImageView nativeAdMedia;
    private ImageView nativeAdIcon;
    private TextView nativeAdTitle;
    private TextView nativeAdDesc;
    private TextView nativeAdCallToAction;
    private TextView nativeAdClose;
    private ImageView closeBtn;

    /**
     * The field is static so the manager can hand the ad over before the activity exists; it keeps
     * the last ad until setNativeAd replaces it.
     */
    private static NativeAd nativeAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_native_interstitial_layout);
        initView();
    }

    private void initView() {
        nativeAdContainer = findViewById(R.id.ad_adLayout_ni);
        nativeAdMedia = findViewById(R.id.ad_nativeAdTitle_an);
        nativeAdIcon = findViewById(R.id.ad_nativeAdMedia_an);
        nativeAdTitle = findViewById(R.id.ad_nativeLayout_en);
        nativeAdDesc = findViewById(R.id.ad_nativeAdIcon_an);
        nativeAdCallToAction = findViewById(R.id.ad_nativeAdClose_ni);
        nativeAdClose = findViewById(R.id.ad_nativeAdDesc_an);
        closeBtn = findViewById(R.id.ad_exitContentTextView);

        ViewGroup adChoicesContainer = findViewById(R.id.ad_closeBtn_ni);
        // Built from the static nativeAd, as show() is, only when setNativeAd has given one.
        if (nativeAd != null) {
            AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
        }
        // Only this view gets the click listener, so onClick always means close.
        nativeAdClose.setOnClickListener(this);
        show();
    }

    public static void setNativeAd(NativeAd nativeAd) {
        FullFbAdActivity.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View v) {
        // Preloading before finishing lets the next full-screen request open at once with the
        // manager's ready ad.
        FullFbAdManager.getInstance().preloadAd();
        finish();
    }

    /**
     * Left empty so that the back key cannot dismiss the page; the close view is the only way out.
     */
    @Override
    public void onBackPressed() {

    }

    private void show() {
        if (nativeAd != null) {
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdDesc.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), nativeAdMedia);
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            // InitUtils.registerView receives the list together with the media, icon, title and
            // description views; the call-to-action is in the list in any case.
            InitUtils.registerView(clickableViews, nativeAdMedia, nativeAdIcon, nativeAdTitle, nativeAdDesc);
            // The whole container is registered with the SDK, and the list decides which views
            // react to taps.
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
        }
    }
}
