package ae.welrivel.cycling.events;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's own event bus for club and gallery changes, kept apart from EventBus.getDefault().
 */
public class GlobalBus {
    private static EventBus sBus;

    public static synchronized EventBus getBus() {
        if (sBus == null) {
            sBus = EventBus.builder().build();
        }
        return sBus;
    }
}
