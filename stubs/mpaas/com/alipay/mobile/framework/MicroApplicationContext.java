/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.framework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Looks services up by their interface's class name. */
public class MicroApplicationContext {

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    MicroApplicationContext() {
    }

    /** The service registered for the interface name, or null. */
    public Object findServiceByInterface(String interfaceName) {
        return interfaceName == null ? null : services.get(interfaceName);
    }

    /** Registers a service under its interface's class name. */
    public void registerService(String interfaceName, Object service) {
        services.put(interfaceName, service);
    }
}
