/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the result callback of an IM call.
 * The stand-in calls it on the main thread.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
