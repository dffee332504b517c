// Stand-in for the Cocos2d-x engine's activity: a plain Activity, so that engine can extend it.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * This is empty, so none of Cocos2d-x's GL view or native setup runs.
 */
public class Cocos2dxActivity extends Activity {
}
