package com.ichaos.dm.networklib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the unserved com.ichaos.dm networklib: the headers NetworkEngine puts on every request.
 */
public class NetworkHeader {

    private final Map<String, String> headerMap = new LinkedHashMap<>();

    public synchronized void addHeader(String name, String value) {
        headerMap.put(name, value);
    }

    public synchronized Map<String, String> getHeaderMap() {
        return new LinkedHashMap<>(headerMap);
    }

    /** Used by NetworkEngine.init: the given headers become the whole set. */
    synchronized void replaceAll(Map<String, String> headers) {
        headerMap.clear();
        if (headers != null) {
            headerMap.putAll(headers);
        }
    }
}
