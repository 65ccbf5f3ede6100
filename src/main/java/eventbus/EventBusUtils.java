/*
 * Wraps the default EventBus so callers need no isRegistered checks of their own.
 */
package eventbus;

import org.greenrobot.eventbus.EventBus;

/** The default EventBus, with registration made idempotent. */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // EventBus throws when the same subscriber registers twice; the check makes repeated calls
        // harmless.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        // The bus keeps the last sticky event of each class and delivers it to subscribers that
        // register later.
        EventBus.getDefault().postSticky(event);
    }
}
