package com.mob.tools.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stand-in for MobTech's device helper (not served by any registry): the activity in front, read from
 * the process's activity records.
 */
public class DeviceHelper {
    private static DeviceHelper instance;

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceHelper();
        }
        return instance;
    }

    public Activity getTopActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                paused.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    Field activity = record.getClass().getDeclaredField("activity");
                    activity.setAccessible(true);
                    return (Activity) activity.get(record);
                }
            }
        } catch (Exception e) {
            // no activity records to read
        }
        return null;
    }
}
