/*
 * Wraps one DesignCommunicateBean in a final field as an event payload.
 */
package com.zx.eselected.client.chat;

public class DesignCommunicateEvent {
    public final DesignCommunicateBean bean;
    public DesignCommunicateEvent(DesignCommunicateBean b) {
        bean = b;
    }
}
