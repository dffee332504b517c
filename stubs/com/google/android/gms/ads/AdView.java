// Stand-in for Google Mobile Ads' banner: a plain View that logs what it is asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        Log.d("AdView", "size " + size);
    }

    public void setAdUnitId(String adUnitId) {
        Log.d("AdView", "unit id " + adUnitId);
    }

    /**
     * This only logs; the library's AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdView", "load");
    }
}
