/*
 * Add-to-cart reply: code and msg from BaseBean, plus the returned cart ID.
 */
package com.zx.eselected.client.factory.detail.listsku;

import com.zx.eselected.client.common.BaseBean;

public class AddShopCartResult extends BaseBean {
    public int cartID;
}
