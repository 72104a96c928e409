/*
 * Holds one design version of a community as returned by the server: its description, preview
 * image addresses, PDF drawing addresses and confirmation status.
 */
package com.zx.eselected.client.chat.page.model;

import java.util.List;

public class EffectData {
    /**
     * 小区内的设计版本
     */
    public String remainderDesignVersion;
    /**
     * 该版本设计的描述
     */
    public String description;
    /**
     * 该版本设计的预览图
     */
    public List<String>  renderings;
    /**
     * 该版本设计的PDF图纸
     */
    public List<String>  pdfs;

    /**
     * 确认状态
     */
    public int  confirmStatus;
}
