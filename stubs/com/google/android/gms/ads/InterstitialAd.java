// Stand-in for Google Mobile Ads' interstitial: loaded once loadAd is called; show() logs it,
// counts it as shown and closed at once, and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.d("InterstitialAd", "unit id " + adUnitId);
    }

    public void loadAd(AdRequest request) {
        Log.d("InterstitialAd", "load");
        // Here loading is immediate; in the library it is asynchronous, so isLoaded stays false
        // until the ad arrives.
        loaded = true;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.d("InterstitialAd", "show");
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
