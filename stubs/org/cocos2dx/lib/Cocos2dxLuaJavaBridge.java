// Stand-in for the Cocos2d-x bridge into Lua. The game's Lua side is absent: a call is logged with the
// function's name and the value, so that a run shows what Lua would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + ": " + value);
    }
}
