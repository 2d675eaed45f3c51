/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot be had here.
 * Only the members that this module calls; ads are served by AdServer on this machine.
 */
package com.facebook.ads;

public interface Ad {

    String getPlacementId();
}
