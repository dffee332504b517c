/*
 * Dispatches string-named requests from native code: "print" writes to the debug log,
 * "screenwidth" and "screenheight" return the sizes stored by setW and setH, and the ad commands
 * unpack the generic parameters and forward them to the activity held in sActivity. Size queries
 * return 0 until setW and setH have run, and ad commands need sActivity to be set first.
 */
package com.symefen.androidtest;

import android.util.Log;

//--------------------------------------------------------------------------
// This class links all the C++ callbacks to corresponding Java Functions
//--------------------------------------------------------------------------

public class ccalljava
{
    /**
     * Width in density-independent units, written only through setW.
     */
    private static float screenWidth;
    private static float screenHeight;

    /**
     * Assigned in engine.onCreate and cleared in engine.onDestroy, so ad commands reach an
     * activity only while one exists.
     */
    public static engine sActivity = null;

    //--------------------------------------------------------------------------
    // Interface Functions
    //--------------------------------------------------------------------------
    public static float callJni(String name, String param, int param1, int param2, float param3, float param4)
    {
        // A null or unknown name matches no branch and falls through to return 0.
        if ("print".equals(name))
        {
            Log.d("JavaReceiver", "androidlog:" + param);

            return 0;
        }
        else if ("screenwidth".equals(name))
        {
            return screenWidth;
        }
        else if ("screenheight".equals(name))
        {
            return screenHeight;
        }
        else if ("setadappid".equals(name))
        {
            String appid = param;
            sActivity.SetAdAppID(appid);
        }
        else if ("createintad".equals(name))
        {
            String adid = param;
            sActivity.CreateIntAd(adid);
        }
        else if ("displayintad".equals(name))
        {
            sActivity.DisplayIntAd();
        }
        else if ("createbanad".equals(name))
        {
            String adid = param;
            // param1 is the banner size code, 0 to 3, and param3 and param4 are the position in
            // density-independent units.
            int type = param1;
            float x = param3;
            float y = param4;
            sActivity.CreateBanAd(adid,type,x,y);
        }
        else if ("setbanadpos".equals(name))
        {
            // param1 is the banner's index in creation order.
            int index = param1;
            float x = param3;
            float y = param4;
            sActivity.SetBanAdPos(index,x,y);
        }

        // Only the two size queries return a meaningful value; every other command returns 0.
        return 0;
    }

    public static void setW(float w){
        screenWidth = w;
    }

    public static void setH(float h)
    {
        screenHeight = h;
    }

}
