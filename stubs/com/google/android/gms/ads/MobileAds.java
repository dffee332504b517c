// Stand-in for Google Mobile Ads' MobileAds: logs the app id it is initialised with.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        // Nothing is set up here, unlike the library's initialize.
        Log.d("MobileAds", "initialize " + appId);
    }
}
