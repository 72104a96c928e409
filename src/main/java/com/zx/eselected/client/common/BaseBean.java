/*
 * Response base holding a numeric code and a message, which start as 0 and an empty string.
 */
package com.zx.eselected.client.common;

public class BaseBean {
    public int code = 0;
    public String msg = "";

    public BaseBean()
    {
        code = 0;
        msg = "";
    }
}
