/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader: one request serves one native ad of a type
 * that was asked for. When both types are asked for, the ad unit id's last digit chooses: even
 * serves a content ad, odd an app-install ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final Builder b = builder;
        AdServer.request(b.adUnitId, () -> {
            boolean even = (b.adUnitId.charAt(b.adUnitId.length() - 1) - '0') % 2 == 0;
            if (b.contentListener != null && (even || b.installListener == null)) {
                b.contentListener.onContentAdLoaded(new NativeContentAd(b.adUnitId, b.adListener));
            } else if (b.installListener != null) {
                b.installListener.onAppInstallAdLoaded(new NativeAppInstallAd(b.adUnitId, b.adListener));
            }
            if (b.adListener != null) {
                b.adListener.onAdLoaded();
            }
        }, b.adListener);
    }

    public static class Builder {
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
