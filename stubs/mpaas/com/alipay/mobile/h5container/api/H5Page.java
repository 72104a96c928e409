/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.h5container.api;

/** An open H5 page. */
public interface H5Page {

    String getUrl();

    H5Bridge getBridge();
}
