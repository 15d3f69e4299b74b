// Stand-in for the Baidu game SDK's analytics, a service that isn't rebuilt: nothing is sent.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
    public ActivityAnalytics(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
