/*
 * Checks that each ad place shows the AdMob ad when Facebook fails, using the unit id in the shown
 * text to tell which ad was served. Each test starts from AdHost's reset and swaps in the AdMob
 * ids it needs. It then drains the main looper before it looks at the screen or a dialog.
 */
package com.gallavo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.RelativeLayout;

import com.cand.paradise.mania.pet.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 2 to 7 with AdCommonVar's Facebook placeholders: every Facebook load fails, so AdMob shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobFallbackTest extends AdHost {

    @Test
    public void bannerFallsBackToAdmobAtTheBottomAndHides() {
        startAds();
        // The banner needs an idle after showBanner, because it is filled when the AdMob answer
        // arrives.
        AdController.getInstance().showBanner();
        idle();
        assertTrue(screen().contains("Banner ca-app-pub-3940256099942544/6300978111"));

        // hideBanner takes the banner off at once, with no looper run.
        AdController.getInstance().hideBanner();
        assertFalse(screen().contains("Banner"));

        // With the flag off, showBanner must add nothing, even after the looper runs.
        AdController.getInstance().isShowBanner = false;
        AdController.getInstance().showBanner();
        idle();
        assertFalse(screen().contains("Banner"));
    }

    @Test
    public void areaNativeFallsBackToAdmobOfEitherKindAndHides() {
        goodAdmobIds();
        AdController.getInstance().isShowAreaNative = true;
        startAds();
        // No idle is needed here, since startAds already ran the preload.
        AdController.getInstance().showAreaNative();
        String shown = screen();
        assertTrue(shown.contains("Headline ca-app-pub-1001/304"));
        assertTrue(shown.contains("Body ca-app-pub-1001/304"));
        assertTrue(shown.contains("Open ca-app-pub-1001/304"));
        // The text view sits in the inflated layout, whose parent must be the NativeContentAdView.
        assertTrue("the shown views sit in the ad view", findText(activity.getWindow().getDecorView(), "Headline ca-app-pub-1001/304").getParent().getParent() instanceof NativeContentAdView);

        AdController.getInstance().hideAreaNative();
        assertFalse(screen().contains("ca-app-pub-1001/304"));

        // An odd last digit serves an app-install ad, which registerAd populates the other way.
        AdCommonVar.AdmobAreaNativePID = "ca-app-pub-1001/305";
        // initAd() without an activity starts the requests again, so the new unit id is fetched
        // before the second show.
        AdController.getInstance().initAd();
        idle();
        AdController.getInstance().showAreaNative();
        assertTrue(findText(activity.getWindow().getDecorView(), "Headline ca-app-pub-1001/305").getParent().getParent() instanceof NativeAppInstallAdView);
    }

    @Test
    public void fullNativeFallsBackToAdmobFullScreenClosedByItsCloseView() {
        goodAdmobIds();
        startAds();
        AdController.getInstance().showNative();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Headline ca-app-pub-1001/306"));

        // The dialog must stay open on Back and close only through ad_nativeAdDesc_an.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ad_nativeAdDesc_an).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogRendersTheAdmobAdWhenItArrives() {
        // The exit ad is not ready when the dialog shows; it is placed into the ad_noBtn holder
        // once idle delivers it.
        AdController.getInstance().initAd(activity);
        AdAreaNativeManager.getInstance().init(activity);
        ExitDialog dialog = new ExitDialog(activity);
        dialog.show();
        RelativeLayout holder = dialog.findViewById(R.id.ad_noBtn);
        idle();
        assertTrue(texts(holder).contains("Headline ca-app-pub-3940256099942544/2247696110"));

        // ad_title_bf closes the dialog.
        dialog.findViewById(R.id.ad_title_bf).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unfilledAdmobIdsLeaveEveryPlaceEmpty() {
        AdCommonVar.AdmobBannerPID = "YOUR_ADMOB_BANNER_UNIT_ID";
        AdCommonVar.AdmobExitAreaNativePID = "YOUR_ADMOB_NATIVE_UNIT_ID";
        AdController.getInstance().isShowAreaNative = true;
        startAds();
        AdController.getInstance().showBanner();
        AdController.getInstance().showInterstitial();
        AdController.getInstance().showAreaNative();
        AdController.getInstance().showNative();
        ExitDialog dialog = new ExitDialog(activity);
        dialog.show();
        idle();

        // No AdMob id may reach the screen, no dialog other than the exit dialog may open, and the
        // exit holder must stay without a headline.
        assertFalse(screen().contains("ca-app-pub"));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(texts(dialog.findViewById(R.id.ad_noBtn)).contains("Headline"));
        // The interstitial failure is logged with error code 1.
        assertTrue(logged("onAdmobInterstitialError 1"));
    }

    @Test
    public void onDestroyTakesTheAdmobAdsOff() {
        goodAdmobIds();
        AdController.getInstance().isShowAreaNative = true;
        startAds();
        AdController.getInstance().showBanner();
        AdController.getInstance().showAreaNative();
        idle();
        assertTrue(screen().contains("ca-app-pub-1001/304"));

        // onDestroy alone must take both the banner and the area native off the screen.
        AdController.getInstance().onDestroy();
        assertFalse(screen().contains("ca-app-pub"));
    }
}
