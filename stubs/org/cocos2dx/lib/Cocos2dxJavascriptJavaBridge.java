// Stand-in for the Cocos2d-x engine's script bridge. There is no script engine here, so evalString
// writes the script to the log under the tag "Cocos2dxJsBridge", where runs and tests read it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String script) {
		Log.d("Cocos2dxJsBridge", script);
	}
}
