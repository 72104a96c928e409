/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.h5container.api;

import java.util.LinkedHashSet;
import java.util.Set;

/** The JS-bridge actions a plugin takes. */
public class H5EventFilter {

    private final Set<String> actions = new LinkedHashSet<>();

    public void addAction(String action) {
        if (action != null) {
            actions.add(action);
        }
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }
}
