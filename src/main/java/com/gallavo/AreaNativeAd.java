package com.gallavo;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Base of the area natives. It holds the ad's size and the container that the ad is shown in.
 */
public abstract class AreaNativeAd {

    /**
     * 320 by 250 unscaled, converted through ScreenSize.getDimen.
     */
    protected int mWidth;
    protected int mHeight;
    protected RelativeLayout mRelativeLayout;

    public AreaNativeAd(Activity activity) {
        mWidth = ScreenSize.getDimen(activity, 320);
        mHeight = ScreenSize.getDimen(activity, 250);
        mRelativeLayout = new RelativeLayout(activity);
    }

    public RelativeLayout getView() {
        return mRelativeLayout;
    }

    public abstract int getLayoutId();

    public abstract void registerAd();

    public abstract void load();
}
