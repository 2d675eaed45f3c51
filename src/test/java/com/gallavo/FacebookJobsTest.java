/*
 * Checks each ad place with well-formed Facebook placement ids, reading the placement id in the
 * shown text or the log to tell which ad was served. setUp runs after AdHost's setUpHost, since
 * JUnit runs superclass @Before methods first, so the good ids replace the placeholders. Most
 * tests rely on startAds having drained the looper, so the preloaded Facebook ads show without a
 * further idle.
 */
package com.gallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cand.paradise.mania.pet.R;
import com.gallavo.facebookad.FullFbAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1 to 7 with well-formed Facebook placement ids: each runs through Facebook.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookJobsTest extends AdHost {

    @Before
    public void setUp() {
        goodFacebookIds();
        goodAdmobIds();
    }

    @Test
    public void startPreloadsEveryAdOnceTheLooperRuns() {
        AdController.getInstance().initAd();
        assertFalse("initAd() before initAd(Activity) does nothing", logged("initAdController"));

        AdController.getInstance().initAd(activity);
        AdAreaNativeManager.getInstance().init(activity);
        assertFalse("answers come later", logged("onAdLoaded 1001_201"));
        idle();

        // After the looper runs, the log shows the Facebook banner, full native and exit ads
        // loaded, the Facebook area native preloaded, and both AdMob natives preloaded.
        assertTrue(logged("onAdLoaded 1001_201"));
        assertTrue(logged("Fb Area Native is preloaded true"));
        assertTrue(logged("onAdLoaded 1001_203"));
        assertTrue(logged("onAdLoaded 1001_205"));
        assertTrue(logged("onAdmobAreaNativePreLoaded"));
        assertTrue(logged("onAdmobExitNativeLoaded"));

        // With the log cleared, a second initAd() must request the banner again.
        org.robolectric.shadows.ShadowLog.clear();
        AdController.getInstance().initAd();
        idle();
        assertTrue(logged("onAdLoaded 1001_201"));
    }

    @Test
    public void bannerShowsAtTheBottomTakesClicksAndHides() {
        startAds();
        // No idle here: the banner preloaded during startAds shows at once.
        AdController.getInstance().showBanner();
        TextView banner = findText(activity.getWindow().getDecorView(), "Banner 1001_201");
        assertNotNull(banner);

        banner.performClick();
        // A click is logged both by InitUtils.onAdClick and by the manager's banner-click entry.
        assertTrue(logged("onAdClick 1001_201"));
        assertTrue(logged("onAdBannerClick>FbManager"));

        AdController.getInstance().hideBanner();
        assertFalse(screen().contains("Banner"));

        idle();
        AdController.getInstance().isShowBanner = false;
        AdController.getInstance().showBanner();
        assertFalse(screen().contains("Banner"));
    }

    @Test
    public void preloadedInterstitialShows() {
        startAds();
        // The first call finds no Facebook interstitial ready, so the AdMob one shows only after
        // idle.
        AdController.getInstance().showInterstitial();
        idle();
        Dialog admob = ShadowDialog.getLatestDialog();
        assertTrue("no Facebook preload yet: AdMob shows", texts(admob.getWindow().getDecorView()).contains("Interstitial ca-app-pub-1001/302"));

        // The second call shows the Facebook interstitial at once, without idle.
        AdController.getInstance().showInterstitial();
        Dialog facebook = ShadowDialog.getLatestDialog();
        assertTrue(facebook.isShowing());
        assertTrue(texts(facebook.getWindow().getDecorView()).contains("Interstitial 1001_202"));

        facebook.dismiss();
        // After the Facebook one is dismissed, the calls alternate again: AdMob after idle, then a
        // fresh Facebook ad at once.
        AdController.getInstance().showInterstitial();
        idle();
        assertTrue("a shown ad is not shown again", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Interstitial ca-app-pub-1001/302"));
        AdController.getInstance().showInterstitial();
        assertTrue("a fresh ad was preloaded", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Interstitial 1001_202"));
    }

    @Test
    public void areaNativeShowsTitleBodyAndCallToActionThenHides() {
        AdController.getInstance().isShowAreaNative = true;
        startAds();
        AdController.getInstance().showAreaNative();
        String shown = screen();
        assertTrue(shown.contains("Title 1001_204"));
        assertTrue(shown.contains("Body 1001_204"));
        assertTrue(shown.contains("Open 1001_204"));
        // Title rather than Headline shows that the Facebook renderer was used, not the AdMob one.
        assertFalse(shown.contains("Headline"));

        AdController.getInstance().hideAreaNative();
        assertFalse(screen().contains("1001_204"));
    }

    @Test
    public void fullNativeOpensFilledPageThatItsCloseViewFinishes() {
        startAds();
        AdController.getInstance().showNative();
        // showNative starts FullFbAdActivity; the page is then built from that intent to check its
        // contents.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullFbAdActivity.class.getName(), intent.getComponent().getClassName());

        FullFbAdActivity page = Robolectric.buildActivity(FullFbAdActivity.class, intent).setup().get();
        // The title and body sit in the same view ids that the AdMob full-screen dialog fills.
        assertEquals("Title 1001_203", ((TextView) page.findViewById(R.id.ad_nativeLayout_en)).getText().toString());
        assertEquals("Body 1001_203", ((TextView) page.findViewById(R.id.ad_nativeAdIcon_an)).getText().toString());
        // Back must leave the page open; only ad_nativeAdDesc_an finishes it.
        page.onBackPressed();
        assertFalse(page.isFinishing());

        page.findViewById(R.id.ad_nativeAdDesc_an).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitDialogHoldsTheAdIgnoresBackAndStayClosesIt() {
        startAds();
        ExitDialog dialog = new ExitDialog(activity);
        dialog.show();
        RelativeLayout holder = dialog.findViewById(R.id.ad_noBtn);
        // The exit ad preloaded in startAds is in the holder as soon as the dialog shows.
        assertTrue(texts(holder).contains("Title 1001_205"));

        // A tap on the title counts as an ad click and is logged with the placement id.
        findText(holder, "Title 1001_205").performClick();
        assertTrue(logged("onAdClick 1001_205"));

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.ad_title_bf).performClick();
        assertFalse(dialog.isShowing());
        // Closing through ad_title_bf also empties the holder.
        assertEquals(0, holder.getChildCount());
    }

    @Test
    public void onDestroyTakesEveryAdOff() {
        AdController.getInstance().isShowAreaNative = true;
        startAds();
        AdController.getInstance().showBanner();
        AdController.getInstance().showAreaNative();
        ExitDialog dialog = new ExitDialog(activity);
        dialog.show();
        RelativeLayout holder = dialog.findViewById(R.id.ad_noBtn);

        // Both controllers' onDestroy run; afterwards no Facebook id remains on screen or in the
        // exit holder.
        AdController.getInstance().onDestroy();
        AdAreaNativeManager.getInstance().onDestroy();

        assertFalse(screen().contains("1001_"));
        assertFalse(texts(holder).contains("1001_"));
    }
}
