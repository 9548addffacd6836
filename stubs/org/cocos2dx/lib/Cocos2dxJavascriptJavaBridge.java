// Stand-in for the Cocos2d-x JavaScript bridge: no JavaScript engine runs here, so each script
// handed to the game is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
