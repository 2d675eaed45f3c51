/*
 * Stand-in for the Google Mobile Ads SDK's formats.NativeContentAdView.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }

    public View getLogoView() {
        return getAsset("logo");
    }

    public void setLogoView(View view) {
        setAsset("logo", view);
    }

    public void setAdvertiserView(View view) {
        setAsset("advertiser", view);
    }
}
