/*
 * Checks the notices that Venus schedules on start, and the notice the receiver posts. Alarms are
 * read from Robolectric's ShadowAlarmManager and told apart by their PendingIntent request code,
 * which Cocos2dxAlarmManager sets to the notice id.
 */
package com.melrimex.steamcard.baidu.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melrimex.steamcard.baidu.Venus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MealNoticeTest {

    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns null when no alarm has this id, so a missing alarm shows up as a
     * NullPointerException at the caller.
     */
    private static ScheduledAlarm alarmWithId(Context context, int id) {
        for (ScheduledAlarm alarm : alarms(context).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == id) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Uses the default time zone, as the scheduler's Calendar.getInstance does, so the two agree
     * on the hour.
     */
    private static int hourOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void startingVenusSchedulesTheDailyMealsAndFiringOnePostsItsNotice() {
        Venus venus = Robolectric.setupActivity(Venus.class);
        List<ScheduledAlarm> scheduled = alarms(venus).getScheduledAlarms();
        // Start-up makes exactly three alarms: ids 1, 2 and 3 at 12, 18 and 21 o'clock, each
        // repeating every INTERVAL_DAY.
        assertEquals(3, scheduled.size());
        int[] hours = {12, 18, 21};
        for (int id = 1; id <= 3; id++) {
            ScheduledAlarm alarm = alarmWithId(venus, id);
            assertEquals(hours[id - 1], hourOf(alarm.getTriggerAtMs()));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        }

        // Firing broadcasts on the main looper, so it must be idled before the receiver has posted
        // anything.
        alarms(venus).fireAlarm(alarmWithId(venus, 2));
        shadowOf(venus.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) venus.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 2 is the 18:00 alarm, and the notice is looked up under the same id.
        Notification notice = shadowOf(manager).getNotification(2);
        assertNotNull(notice);
        assertEquals("全民蒸汽", notice.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notice.extras.getString(Notification.EXTRA_TEXT).startsWith("晚餐早已上桌"));
        assertTrue(notice.tickerText.toString().startsWith("晚餐早已上桌"));
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        // The tap intent must name Venus and resolve to a declared activity, which requires the
        // packageName extra to be Venus's class name.
        assertEquals(Venus.class.getName(), tap.getComponent().getClassName());
        assertNotNull(venus.getPackageManager().resolveActivity(tap, 0));
    }

    @Test
    public void eachHourIsNextReachedTodayOrTomorrow() {
        Venus venus = Robolectric.setupActivity(Venus.class);
        // Ids 100 to 123 do not clash with the meal ids 1 to 3, and no hour replaces another
        // hour's alarm.
        for (int hour = 0; hour < 24; hour++) {
            long now = System.currentTimeMillis();
            // The arguments are text, text, hour, id and repeat flag. With a 1 the alarm repeats;
            // with 0 it is one-shot, as the last test shows.
            Venus.addNoticfy("t", "c", hour, 100 + hour, 1);
            long trigger = alarmWithId(venus, 100 + hour).getTriggerAtMs();
            assertEquals(hour, hourOf(trigger));
            // Seconds and milliseconds are zero, so the trigger falls on a whole minute.
            assertEquals(0, trigger % 60000);
            // For example, at 15:20 hour 9 gives 09:00 tomorrow, 17h40m ahead, and hour 16 gives
            // 16:00 today. At most a day ahead holds because a passed hour moves forward only one
            // day.
            assertTrue(trigger > now && trigger - now <= AlarmManager.INTERVAL_DAY);
        }
    }

    @Test
    public void aSecondCallWithTheSameIdReplacesTheAlarmAndOnceDoesNotRepeat() {
        Venus venus = Robolectric.setupActivity(Venus.class);
        // Id 1 with 0 replaces the 12:00 meal alarm, so the count stays 3 and the alarm no longer
        // repeats (interval 0).
        Venus.addNoticfy("t", "c", 9, 1, 0);
        assertEquals(3, alarms(venus).getScheduledAlarms().size());
        ScheduledAlarm once = alarmWithId(venus, 1);
        assertEquals(9, hourOf(once.getTriggerAtMs()));
        assertEquals(0, once.getIntervalMs());
    }
}
