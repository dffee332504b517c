/*
 * Besides printing each call as "line -> value", a run lists every view in the content view by
 * class and position before the destroy, so the output shows where banners landed.
 */
package com.symefen.androidtest;

import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The start, run by exec:exec: Robolectric starts engine, then this plays the native game, calling
// ccalljava.callJni with each line "name,param,param1,param2,param3,param4" of the file -Dcalls
// names. The destroy at the end ends the process.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        ActivityController<engine> controller = Robolectric.buildActivity(engine.class).setup();

        // The calls property must be set: without it getProperty gives null and Paths.get throws.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The five appended commas and the -1 limit keep empty trailing fields, and copyOf
            // drops any past six; for example, "print,hi" gives print, hi and four empty fields.
            String[] f = Arrays.copyOf((line + ",,,,,").split(",", -1), 6);
            // The two int fields are parsed as floats, then truncated toward zero, so "2.7"
            // becomes 2.
            float value = ccalljava.callJni(f[0], f[1], (int) number(f[2]), (int) number(f[3]), number(f[4]), number(f[5]));
            System.out.println(line + " -> " + value);
        }

        ViewGroup content = controller.get().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            System.out.println(view.getClass().getSimpleName() + " at x=" + view.getX() + " y=" + view.getY());
        }

        controller.destroy();
    }

    private static float number(String field) {
        // An empty field counts as 0; any other text that is not a number throws and ends the run.
        return field.isEmpty() ? 0 : Float.parseFloat(field);
    }
}
