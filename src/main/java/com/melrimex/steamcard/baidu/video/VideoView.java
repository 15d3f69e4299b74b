/*
 * Holds a single static Activity, replaced by each SetActivity call.
 */
package com.melrimex.steamcard.baidu.video;

import android.app.Activity;

/**
 * Keeps the activity that the game's video playback shows on.
 */
public class VideoView {
    static Activity mActivity;

    public static void SetActivity(Activity activity) {
        mActivity = activity;
    }
}
