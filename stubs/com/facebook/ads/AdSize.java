/*
 * Stand-in for the Facebook Audience Network SDK's AdSize: the one banner size the module asks for.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
