package com.zx.eselected.server;

/**
 * Server stand-in: thrown by a route handler to answer a business error. The router replies
 * {"code":code,"msg":msg,"data":null} (HTTP 200, the way the app's beans read errors).
 */
public class ApiError extends RuntimeException {

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
