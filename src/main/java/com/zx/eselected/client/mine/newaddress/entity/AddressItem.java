package com.zx.eselected.client.mine.newaddress.entity;

import java.io.Serializable;

/**
 * 地址数据模型
 */
public class AddressItem  implements Serializable {
    /**
     * Fields start as "" and 0, and the parser fills them with optString/optLong/optInt, which
     * also fall back to "" and 0.
     */
    public String area = ""; //地区，例如：武清区
    public String city = ""; //地址的城市，例如，天津市
    public String province = ""; //地址的省份

    public long regionId = 0; //所对应的地区ID
    /**
     * The list adapter sets an icon only for 0 and 1.
     */
    public int defaultStatus = 0; //默认状态：0：普通，1：默认

    public String detailAddress = ""; //街道地址，例如：光谷 软件园
    public long id = 0; //地址ID
    public long memberId = 0; //所对应的用户ID
    public String name = ""; //收货人
    public String phone = ""; //收货人手机号码
    public String postCode = ""; //收货地址的邮编
}
