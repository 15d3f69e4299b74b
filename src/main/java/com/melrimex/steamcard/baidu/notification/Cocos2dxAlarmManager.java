/*
 * Turns one JSON description into one alarm. The fields are copied as extras onto a broadcast
 * Intent for Cocos2dxAlarmReceiver. That Intent is wrapped in a PendingIntent keyed by the id and
 * handed to AlarmManager for the next whole hour asked for, either once or every so many days. Bad
 * JSON, or a missing id or triggerOffset, only prints a stack trace, and nothing is scheduled.
 */
package com.melrimex.steamcard.baidu.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * Schedules local notices. Each id has one alarm: a later call with the same id replaces it.
 */
public class Cocos2dxAlarmManager {

    /**
     * json holds ticker, title, text, triggerOffset (the hour of day), id, packageName (the activity a tap
     * opens), and either intervalAtMillis (repeat every that many days) or tag "once".
     */
    public static void alarmNotify(Context context, String json) {
        try {
            JSONObject j = new JSONObject(json);
            int id = j.getInt("id");
            Intent intent = new Intent(context, Cocos2dxAlarmReceiver.class);
            intent.putExtra("ticker", j.optString("ticker"));
            intent.putExtra("title", j.optString("title"));
            intent.putExtra("text", j.optString("text"));
            intent.putExtra("id", id);
            intent.putExtra("packageName", j.optString("packageName"));
            // The id is the request code. With FLAG_UPDATE_CURRENT, a second call with the same id
            // matches this PendingIntent and overwrites its extras. AlarmManager then replaces the
            // alarm already set for it instead of adding another.
            PendingIntent operation = PendingIntent.getBroadcast(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The next time the hour comes round: today if it is still ahead, else tomorrow.
            Calendar trigger = Calendar.getInstance();
            // Now is read before the fields are moved, so the comparison below is against the real
            // current time.
            long now = trigger.getTimeInMillis();
            // Calendar is lenient by default, so an hour out of 0–23 rolls over; for example, 25
            // lands on 1:00 of the next day.
            trigger.set(Calendar.HOUR_OF_DAY, j.getInt("triggerOffset"));
            trigger.set(Calendar.MINUTE, 0);
            trigger.set(Calendar.SECOND, 0);
            trigger.set(Calendar.MILLISECOND, 0);
            // The check is <= so a trigger equal to now also moves on. For example, at 12:30 with
            // triggerOffset 12, today's 12:00 is past and the alarm goes to 12:00 tomorrow, while
            // at 11:59 it stays today.
            if (trigger.getTimeInMillis() <= now) {
                trigger.add(Calendar.DAY_OF_MONTH, 1);
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The value under intervalAtMillis is read as a count of days. A missing key, 0 or a
            // negative value gives a one-shot alarm.
            int intervalDays = j.optInt("intervalAtMillis", 0);
            if (intervalDays > 0) {
                // int times long gives a long, so for example 2 days is 172,800,000 ms without
                // overflow. Since API 19, repeating alarms are inexact, so the notice can come
                // somewhat after the hour.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, trigger.getTimeInMillis(),
                        intervalDays * AlarmManager.INTERVAL_DAY, operation);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, trigger.getTimeInMillis(), operation);
            }
        } catch (JSONException e) {
            // The error is swallowed: the caller gets no sign that nothing was scheduled.
            e.printStackTrace();
        }
    }
}
