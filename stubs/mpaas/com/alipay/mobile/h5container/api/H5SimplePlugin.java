/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.h5container.api;

/**
 * Base of a JS-API plugin: {@link #onPrepare} names the actions it takes, {@link #handleEvent}
 * answers them (true when handled). The container makes one plugin per page.
 */
public class H5SimplePlugin {

    public void onPrepare(H5EventFilter filter) {
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }
}
