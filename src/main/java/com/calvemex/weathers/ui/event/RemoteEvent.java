/*
 * Empty EventBus message; ChangyongFragment rebuilds its lists when one arrives.
 */
package com.calvemex.weathers.ui.event;

public class RemoteEvent {

    public RemoteEvent() {

    }

}
