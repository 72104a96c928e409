/*
 * Keeps one DesignCommunicateBean in a static volatile slot: save overwrites it, clear empties it,
 * and get returns null when empty.
 */
package com.zx.eselected.client.chat;

public final class DesignCache {
    private static volatile DesignCommunicateBean current;

    public static void save(DesignCommunicateBean bean) {
        current = bean;
    }
    public static DesignCommunicateBean get() {
        return current;
    }

    public static void clear() {
        current = null;
    }

    private DesignCache() {}
}
