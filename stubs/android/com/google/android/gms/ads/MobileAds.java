// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here):
// SDK entry; initialize has nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {}

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {}
}
