// Stand-in for TalkingData's game analytics. The service is absent: nothing is sent.
package com.tendcloud.tenddata;

import android.app.Activity;

public class TalkingDataGA {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
