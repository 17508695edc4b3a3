// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad service or network is contacted.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        // nothing to set up
    }
}
