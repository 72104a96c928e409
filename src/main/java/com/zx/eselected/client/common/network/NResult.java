/*
 * Wraps a server response: string code and message plus a payload of type T.
 */
package com.zx.eselected.client.common.network;

/**
 * 文件说明: 网络基础类，需要有 Data 泛型
 */
public class NResult<T> {

    public String code;
    public String msg;
    private T data;
    public  void setData(T data) { this.data = data; }
    public  T    getData()       { return data; }

}
