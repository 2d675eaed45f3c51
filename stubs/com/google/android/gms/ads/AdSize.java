/*
 * Stand-in for the Google Mobile Ads SDK's AdSize: the one banner size the module asks for.
 */
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
