package com.ichaos.dm.networklib.core;

/**
 * Stand-in for the unserved com.ichaos.dm networklib: the parser a request hands its reply body to.
 * The app's parsers turn the body text into their beans (mostly with Gson).
 */
public interface IBaseParser<T> {

    T parse(String json) throws Exception;
}
