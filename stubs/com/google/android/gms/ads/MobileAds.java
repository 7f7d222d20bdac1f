// Stand-in for the Google Mobile Ads client: MobileAds entry point of a device with no ad network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /** Does nothing: there is no ad network to set up. */
    public static void initialize(Context context, String appId) {
    }
}
