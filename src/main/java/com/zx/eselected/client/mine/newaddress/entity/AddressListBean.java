/*
 * One page of addresses: total is the count across all pages, and addressItems holds only this
 * page's rows, starting empty.
 */
package com.zx.eselected.client.mine.newaddress.entity;

import com.zx.eselected.client.common.configs.user.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取地址数据
 */
public class AddressListBean extends BaseBean {
    public int total = 0;
    public List<AddressItem> addressItems =new ArrayList<>();
}
