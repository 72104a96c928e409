/*
 * Response holding code, msg, request id and server time around a DataBean with a domain, a
 * picture path and ext; the Gson annotation maps the JSON key "data" onto data.
 */
package com.zx.eselected.client.chat.vo;

import com.google.gson.annotations.SerializedName;

public class MarketOrderDesignPicFileRespVo {

    public int code;
    @SerializedName("data")
    public DataBean data;
    public String msg;
    public String reqId;
    public String serverTime;


    public static class DataBean {
        //域名
        public String domain;
        //图片地址
        public String picPath;

        public String ext;
    }
}
