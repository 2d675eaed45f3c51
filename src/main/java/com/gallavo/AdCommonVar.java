/*
 * Holds the placement and unit identifiers, one per ad format, that the Facebook and AdMob
 * managers read when they build providers or requests, plus the test-device ID. The fields are
 * public, static and non-final, so a change only reaches providers and requests created after it.
 */
package com.gallavo;

public class AdCommonVar {

    public static String FbBannerPID = "YOUR_FB_BANNER_PLACEMENT_ID";


    public static String FbNativeBannerPID = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";

    public static String FbInterstitialPID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static String FbInterstitialNativePID = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String FbAreaNativePID = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String FbExitAreaNativePID = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String AdmobApplicationId = "YOUR_ADMOB_APPLICATION_ID";

    public static String AdmobBannerPID = "ca-app-pub-3940256099942544/6300978111";

    public static String AdmobInterstitialPID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static String AdmobAreaNativePID = "YOUR_ADMOB_NATIVE_UNIT_ID";

    public static String AdmobNativePID = "YOUR_ADMOB_NATIVE_UNIT_ID";

    public static String AdmobExitAreaNativePID = "ca-app-pub-3940256099942544/2247696110";


    /**
     * When empty, setLoad in AdmobAreaNative sends its requests without a test device.
     */
    public static String testDivice = "YOUR_TEST_DEVICE_ID";


}
