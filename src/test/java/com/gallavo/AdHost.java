/*
 * Resets shared state before each test and offers helpers that start the ads, run queued
 * main-looper work, search the log, and collect or find texts in a view tree. Tests that need
 * well-formed ids call goodFacebookIds or goodAdmobIds after setUpHost has put the placeholders
 * back. startAds runs both controllers before draining the looper.
 */
package com.gallavo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavo.admobad.AdmobAdManager;
import com.gallavo.admobad.FullAdmobAdManager;
import com.gallavo.facebookad.FbAdManager;
import com.gallavo.facebookad.FullFbAdManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * The host app under Robolectric: a plain Activity, the module's singletons made anew and
 * AdCommonVar's ids as shipped before each test.
 */
public abstract class AdHost {

    protected Activity activity;

    @Before
    public void setUpHost() throws Exception {
        // Clearing each static field whose type is its own class makes the next getInstance build
        // a new instance, so no state carries over from one test to the next.
        for (Class<?> type : new Class<?>[]{AdController.class, AdAreaNativeManager.class, FbAdManager.class,
                FullFbAdManager.class, AdmobAdManager.class, FullAdmobAdManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    // A null target is accepted because these fields are static.
                    field.set(null, null);
                }
            }
        }
        // Tests overwrite these ids, so each one is set back here instead of being kept from the
        // last test.
        AdCommonVar.FbBannerPID = "YOUR_FB_BANNER_PLACEMENT_ID";
        AdCommonVar.FbInterstitialPID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
        AdCommonVar.FbInterstitialNativePID = "YOUR_FB_NATIVE_PLACEMENT_ID";
        AdCommonVar.FbAreaNativePID = "YOUR_FB_NATIVE_PLACEMENT_ID";
        AdCommonVar.FbExitAreaNativePID = "YOUR_FB_NATIVE_PLACEMENT_ID";
        AdCommonVar.AdmobBannerPID = "ca-app-pub-3940256099942544/6300978111";
        AdCommonVar.AdmobInterstitialPID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        AdCommonVar.AdmobAreaNativePID = "YOUR_ADMOB_NATIVE_UNIT_ID";
        AdCommonVar.AdmobNativePID = "YOUR_ADMOB_NATIVE_UNIT_ID";
        AdCommonVar.AdmobExitAreaNativePID = "ca-app-pub-3940256099942544/2247696110";
        MyLog.isShow = true;
        // The log is cleared so that logged sees only this test's entries.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static void goodFacebookIds() {
        AdCommonVar.FbBannerPID = "1001_201";
        AdCommonVar.FbInterstitialPID = "1001_202";
        AdCommonVar.FbInterstitialNativePID = "1001_203";
        AdCommonVar.FbAreaNativePID = "1001_204";
        AdCommonVar.FbExitAreaNativePID = "1001_205";
    }

    /**
     * Leaves AdmobBannerPID and AdmobExitAreaNativePID at the values setUpHost gives them.
     */
    protected static void goodAdmobIds() {
        AdCommonVar.AdmobInterstitialPID = "ca-app-pub-1001/302";
        AdCommonVar.AdmobAreaNativePID = "ca-app-pub-1001/304";
        AdCommonVar.AdmobNativePID = "ca-app-pub-1001/306";
    }

    /**
     * What a host does at its start: both controllers, then the main looper runs the answers.
     */
    protected void startAds() {
        // Both inits only queue their requests; the answers arrive when idle runs the looper.
        AdController.getInstance().initAd(activity);
        AdAreaNativeManager.getInstance().init(activity);
        idle();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static boolean logged(String message) {
        // Needs an exact match of the whole message among the entries logged under the tag
        // renk>log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("renk>log")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every text shown under the view, one a line.
     */
    protected static String texts(View view) {
        // Depth first, with a view's own text before its children's, so a layout holding text
        // views A and B gives A, newline, B, newline.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected String screen() {
        return texts(activity.getWindow().getDecorView());
    }

    protected static TextView findText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence with the same text still
        // matches; the first match in depth-first order wins, and null means none was found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
