/*
 * Robolectric tests that drive the game's Java side through ccalljava.callJni, the entry the
 * native game calls, and check the effects in two places: the Log lines the ad stubs write, read
 * back by tag from ShadowLog, and the children of the activity's content view. Before each test,
 * newProcess clears engine's static intAd and builds a controller for an activity that is not yet
 * created. start must come first wherever an effect needs the running activity; print is checked
 * without it.
 */
package com.symefen.androidtest;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    private ActivityController<engine> controller;

    // Each test is a new start of the game: no interstitial of an earlier one is left.
    @Before
    public void newProcess() throws Exception {
        // Passing null as the object to set works only because intAd is static; on an instance
        // field, Field.set would throw.
        Field intAd = engine.class.getDeclaredField("intAd");
        intAd.setAccessible(true);
        intAd.set(null, null);
        // buildActivity runs no lifecycle yet, so nothing of engine has started until start calls
        // setup.
        controller = Robolectric.buildActivity(engine.class);
    }

    private ViewGroup start() {
        // setup runs create through resume; banners are expected as direct children of the content
        // view, indexed in the order they were added.
        return controller.setup().get().findViewById(android.R.id.content);
    }

    /**
     * The fourth callJni argument is always 0 here; no test varies it.
     */
    private static float call(String name, String param, int param1, float x, float y) {
        return ccalljava.callJni(name, param, param1, 0, x, y);
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private static void assertAt(ViewGroup content, int index, float x, float y) {
        // Positions are compared within 0.01 because they are floats that pass through a
        // unit-to-pixel scaling.
        assertEquals(x, content.getChildAt(index).getX(), 0.01f);
        assertEquals(y, content.getChildAt(index).getY(), 0.01f);
    }

    @Test
    public void startKeepsTheScreenOnAndHandsOverTheActivity() {
        start();
        assertSame(controller.get(), ccalljava.sActivity);
        // The window flags are a bit mask, so the test masks out FLAG_KEEP_SCREEN_ON and expects
        // it non-zero.
        assertNotEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void printLogsTheParam() {
        // Expected to return 0 and log the param with an "androidlog:" prefix under tag
        // JavaReceiver.
        assertEquals(0, call("print", "hello", 0, 0, 0), 0);
        assertEquals(List.of("androidlog:hello"), log("JavaReceiver"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenSizeIsInUnitsAndBannersGoBackToPixels() {
        ViewGroup content = start();
        // With the xxhdpi qualifier the density is 3, so a 1080×1920 pixel screen is expected to
        // report 360×640 units.
        assertEquals(360, call("screenwidth", "", 0, 0, 0), 0.01f);
        assertEquals(640, call("screenheight", "", 0, 0, 0), 0.01f);
        call("createbanad", "b", 0, 100, 50);
        // The banner placed at units (100, 50) is expected at pixels (300, 150), each coordinate
        // multiplied by the density 3.
        assertAt(content, 0, 300, 150);
    }

    @Test
    public void setAdAppIdInitialisesMobileAds() {
        start();
        assertEquals(0, call("setadappid", "app-1", 0, 0, 0), 0);
        assertEquals(List.of("initialize app-1"), log("MobileAds"));
    }

    @Test
    public void createIntAdLoadsAtOnceAndAgainEachTimeItCloses() {
        start();
        assertEquals(0, call("createintad", "int-1", 0, 0, 0), 0);
        call("displayintad", "", 0, 0, 0);
        call("displayintad", "", 0, 0, 0);
        // Trace: createintad logs the unit id and loads; each displayintad shows, the stub closes
        // at once, and the close loads again, so two displays give three loads.
        assertEquals(List.of("unit id int-1", "load", "show", "load", "show", "load"), log("InterstitialAd"));
    }

    @Test
    public void displayIntAdDoesNothingBeforeCreateIntAd() {
        start();
        assertEquals(0, call("displayintad", "", 0, 0, 0), 0);
        // Nothing logged at all means neither a load nor a show happened, which holds only because
        // intAd was cleared before the test.
        assertEquals(List.of(), log("InterstitialAd"));
    }

    @Test
    public void createBanAdAddsLoadedBannersInCreationOrder() {
        ViewGroup content = start();
        assertEquals(0, call("createbanad", "b1", 0, 10, 20), 0);
        call("createbanad", "b2", 1, 30, 40);
        // Each banner logs size, unit id and load in that order; type 0 maps to BANNER, type 1 to
        // LARGE_BANNER.
        assertEquals(List.of("size BANNER", "unit id b1", "load", "size LARGE_BANNER", "unit id b2", "load"), log("AdView"));
        assertEquals(2, content.getChildCount());
        assertAt(content, 0, 10, 20);
        assertAt(content, 1, 30, 40);
    }

    @Test
    public void bannerTypeChoosesItsSizeAndOthersLeaveItUnset() {
        start();
        for (int type = -1; type <= 4; type++) {
            call("createbanad", "b", type, 0, 0);
        }
        // Types 0 to 3 map in order to the four sizes, while -1 and 4 log no size; the filter is
        // needed because all six still log a unit id and a load.
        assertEquals(List.of("size BANNER", "size LARGE_BANNER", "size MEDIUM_RECTANGLE", "size SMART_BANNER"),
                log("AdView").stream().filter(msg -> msg.startsWith("size")).toList());
    }

    @Test
    public void setBanAdPosMovesOnlyTheBannerOfThatIndex() {
        ViewGroup content = start();
        call("createbanad", "b1", 0, 10, 20);
        call("createbanad", "b2", 0, 30, 40);
        // param1 is the zero-based index into creation order, so 1 moves the second banner.
        assertEquals(0, call("setbanadpos", "", 1, 50, 60), 0);
        assertAt(content, 0, 10, 20);
        assertAt(content, 1, 50, 60);
    }

    @Test
    public void unknownNameReturnsZeroAndDoesNothing() {
        ViewGroup content = start();
        assertEquals(0, call("nosuch", "x", 1, 2, 3), 0);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void destroyClearsTheActivityAndEndsTheProcess() {
        start();
        int[] status = {-1};
        // checkPermission is emptied so that every other check passes; checkExit records the
        // status and throws, which stops System.exit from ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException();
            }
        });
        try {
            // The SecurityException may reach here as it is or wrapped, and catching
            // RuntimeException covers both; if exit is never called, status stays -1 and the
            // assertion fails.
            controller.destroy();
        } catch (RuntimeException exit) {
        } finally {
            // Removing the manager lets later tests and the runner exit normally.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        assertNull(ccalljava.sActivity);
    }
}
