package com.ichaos.dm.networklib.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the unserved com.ichaos.dm networklib: an ordered set of request parameters
 * (key/value strings) that a request sends as its query, or as its form body for a POST without JSON.
 */
public class ParamsKV {

    private final Map<String, String> map = new LinkedHashMap<>();

    public ParamsKV() {
    }

    public ParamsKV addParam(String key, String value) {
        map.put(key, value);
        return this;
    }

    public Map<String, String> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
