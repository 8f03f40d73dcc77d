package io.rong.eventbus;

/**
 * Stand-in for RongCloud's bundled event bus (io.rong.eventbus.EventBus): hands on to
 * de.greenrobot:eventbus:2.4.0, so subscribers use its onEvent* methods. It keeps its own default
 * instance, apart from de.greenrobot.event.EventBus.getDefault().
 */
public class EventBus extends de.greenrobot.event.EventBus {

    private static final EventBus defaultBus = new EventBus();

    public static EventBus getDefault() {
        return defaultBus;
    }
}
