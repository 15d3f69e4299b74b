/*
 * Drives Venus through create, start, resume, pause, stop and destroy under Robolectric. It checks
 * that the game's GL view is the first child of the content and that the static getActivity
 * returns this instance. It also checks that a wake lock is held while resumed and released on
 * pause.
 */
package com.melrimex.steamcard.baidu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class VenusStartTest {

    @Test
    public void startsShowsTheGameViewAndHoldsTheWakeLockWhileResumed() {
        ActivityController<Venus> controller = Robolectric.buildActivity(Venus.class).create().start().resume();
        Venus venus = controller.get();

        ViewGroup content = venus.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(venus, Venus.getActivity());
        // This takes the most recent wake lock made in the process, so it is Venus's lock only as
        // long as nothing else creates one during start-up.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        // Pausing alone must release the lock; the check comes before stop, so a release done
        // later would fail it.
        controller.pause();
        assertFalse(wakeLock.isHeld());
        controller.stop().destroy();
        assertTrue(venus.isDestroyed());
    }
}
