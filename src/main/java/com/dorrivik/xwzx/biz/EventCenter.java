/*
 * Keeps a list of listeners for each event type, which screens add and remove; sendEvent calls
 * every listener registered for that type with one shared HcbEvent. A type's list is created on
 * its first registration and stays in the map afterwards, even when emptied.
 */
package com.dorrivik.xwzx.biz;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Announces login and logout to the screens that registered for them.
 */
public class EventCenter {

    public enum EventType {
        EVT_LOGIN, EVT_LOGOUT
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    public static class HcbEvent {
        public EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);

    public void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // A listener is stored at most once per type, so registering it again still gives one call
        // per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void sendEvent(EventType type) {
        List<EventListener> list = listeners.get(type);
        // Nobody ever registered for this type, so there is nothing to do.
        if (list == null) {
            return;
        }
        HcbEvent event = new HcbEvent(type);
        // Iterating a copy lets a listener unregister itself or others during dispatch without a
        // ConcurrentModificationException; such changes take effect from the next send.
        for (EventListener listener : new ArrayList<>(list)) {
            listener.onEvent(event);
        }
    }
}
