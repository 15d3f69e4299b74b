// Stand-in for the Cocos2d-x native utilities. The engine is absent: init does nothing.
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNative {
    public static void init(Activity activity) {
    }
}
