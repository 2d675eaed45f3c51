/*
 * Stand-in for the Google Mobile Ads SDK's formats.NativeAppInstallAdView.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public View getIconView() {
        return getAsset("icon");
    }

    public void setIconView(View view) {
        setAsset("icon", view);
    }
}
