/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.h5container.service;

import com.alipay.mobile.h5container.api.H5Page;

/** The container's service: knows the open pages. */
public interface H5Service {

    /** The page opened last that is still open, or null. */
    H5Page getTopH5Page();
}
