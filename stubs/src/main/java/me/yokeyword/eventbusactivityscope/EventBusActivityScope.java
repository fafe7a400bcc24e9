package me.yokeyword.eventbusactivityscope;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for EventBusActivityScope (not served here): one EventBus per activity, so events posted
 * on it reach only the subscribers registered on the same activity. The bus goes with the activity.
 */
public class EventBusActivityScope {
    private static final Map<Activity, EventBus> BUSES = new WeakHashMap<>();

    public static synchronized EventBus getDefault(Activity activity) {
        EventBus bus = BUSES.get(activity);
        if (bus == null) {
            bus = EventBus.builder().build();
            BUSES.put(activity, bus);
        }
        return bus;
    }
}
