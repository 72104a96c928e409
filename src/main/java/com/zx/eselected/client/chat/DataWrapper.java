/*
 * Generic holder for a single public value, null until assigned.
 */
package com.zx.eselected.client.chat;

public class DataWrapper<T> {
    public T data;

    public DataWrapper() {

    }
}
