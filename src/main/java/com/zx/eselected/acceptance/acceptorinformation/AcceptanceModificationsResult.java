/*
 * Holds the code and message returned after the inspector's profile is modified, exposing them
 * through getters only.
 */
package com.zx.eselected.acceptance.acceptorinformation;

/**
 * 修改验收师资料的返回
 */
public class AcceptanceModificationsResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
