/*
 * Routes registration and posting through EventBus's default instance, so events posted here reach
 * every subscriber registered here. Each register call should be matched by unregister when the
 * subscriber goes away.
 */
package com.galdenia.android.customerApp.eventbus;

import org.greenrobot.eventbus.EventBus;

/** The app's one event bus. */
public class GreenBusProvider {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
