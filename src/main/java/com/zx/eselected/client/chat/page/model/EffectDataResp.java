/*
 * Response envelope that pairs a result code and message with one EffectData payload.
 */
package com.zx.eselected.client.chat.page.model;

public class EffectDataResp {
    public int code;
    public String msg;
    public EffectData data;
}
