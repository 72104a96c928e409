package com.ichaos.dm.networklib.exception;

import java.io.IOException;

/**
 * Stand-in for the unserved com.ichaos.dm networklib: the error a request ends with when the server
 * answers HTTP 401 (an IOException, so OkHttp interceptors can catch and rethrow it).
 */
public class UnauthorizedException extends IOException {

    public UnauthorizedException(String message) {
        super(message);
    }
}
