// Stand-in for the Baidu game SDK's ad page, an ad service that isn't rebuilt: it shows no ad.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    /**
     * The listener is dropped, so onClose never fires, while the SDK's page calls it when it
     * closes.
     */
    public ActivityAdPage(Activity activity, Listener listener) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
