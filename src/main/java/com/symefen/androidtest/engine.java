/*
 * Hosts the Cocos2d-x game activity, loads the native library, and on creation publishes itself to
 * ccalljava and records the display size in both pixels and density-independent units. The ad
 * methods, reached from native code through ccalljava, post their work to the UI thread and share
 * the static activity and interstitial fields. Banner positions arrive in density-independent
 * units and are scaled to pixels with the ratio viewW / screenW. Banners are kept in banAdList in
 * creation order, which is the index SetBanAdPos uses.
 */
package com.symefen.androidtest;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class engine extends Cocos2dxActivity {

    /**
     * Static reference used inside the UI-thread runnables.
     */
    private static engine activity;
    private static InterstitialAd intAd;
    /**
     * viewW and viewH are in pixels; screenW and screenH are the same size in 160-dpi units.
     */
    private static float screenW,screenH,viewW,viewH;
    /**
     * Holds AdView objects in creation order; it is read and written only inside UI-thread
     * runnables.
     */
    ArrayList banAdList = new ArrayList();


    static {
        // Runs when the class initializes, so the native game library is loaded before onCreate.
        System.loadLibrary("game");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //calling from sActivity this pointer so that other classes can access this variables too
        ccalljava.sActivity = this;

        activity = this;

        // Keeps the display on while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        viewW = metrics.widthPixels;
        viewH = metrics.heightPixels;

        // DENSITY_DEFAULT is 160, so 1080 pixels at an xdpi of 480 gives 1080 * 160 / 480 = 360
        // units.
        screenW = viewW * DisplayMetrics.DENSITY_DEFAULT / metrics.xdpi;
        screenH = viewH * DisplayMetrics.DENSITY_DEFAULT / metrics.ydpi;

        // Makes the sizes available to the native "screenwidth" and "screenheight" queries.
        ccalljava.setW(screenW);
        ccalljava.setH(screenH);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // remove static pointer to this object
        ccalljava.sActivity = null;

        // Ends the whole process after teardown, so no static state carries over into a later
        // launch.
        System.exit(0);
    }


    public void SetAdAppID(final String appid) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The app ID comes from the native "setadappid" command.
                MobileAds.initialize(activity, appid);

            }
        });

    }

    public void CreateIntAd(final String adID) {

           runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Each call replaces the previous interstitial held in intAd.
                intAd = new InterstitialAd(activity);
                intAd.setAdUnitId(adID);
                intAd.loadAd(new AdRequest.Builder().build());

                intAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        // Starts a new load after every close, so a later DisplayIntAd can find a
                        // loaded ad.
                        intAd.loadAd(new AdRequest.Builder().build());
                    }
                });

            }
        });
    }

    public void DisplayIntAd() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // If no interstitial has been created or it has not finished loading, the request
                // is silently dropped.
                if (intAd != null && intAd.isLoaded())
                {
                    intAd.show();
                }

            }
        });
    }

    public void CreateBanAd(final String adID,final int type,final float x,final float y) {

           runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ViewGroup.LayoutParams adParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                AdView adView = new AdView(activity);
                // A type outside 0 to 3 leaves the ad size unset.
                if(type == 0){adView.setAdSize(AdSize.BANNER);}
                else if(type == 1){adView.setAdSize(AdSize.LARGE_BANNER);}
                else if(type == 2){adView.setAdSize(AdSize.MEDIUM_RECTANGLE);}
                else if(type == 3){adView.setAdSize(AdSize.SMART_BANNER);}
                adView.setAdUnitId(adID);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                // With viewW 1080 and screenW 360 the scale is 3, so x = 100 units becomes a
                // 300-pixel offset.
                adView.setX(x * viewW / screenW);
                adView.setY(y * viewH / screenH);

                // Layered over the game view at its content size.
                activity.addContentView(adView,adParams);


                banAdList.add(adView);


            }
        });
    }

    public void SetBanAdPos(final int banAdIndex,final float x,final float y)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The index must lie within the banners already created; runnables run in posting
                // order, so a create requested earlier is already in the list.
                AdView adView = (AdView) banAdList.get(banAdIndex);
                adView.setX(x * viewW / screenW);
                adView.setY(y * viewH / screenH);

            }
        });
    }

}
