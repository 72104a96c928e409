/*
 * Reply to placeOrder: BaseBean status plus an orderID string.
 */
package com.zx.eselected.client.placeorderv2;

import com.zx.eselected.client.common.BaseBean;

public class PlaceOrderV2Result extends BaseBean {
    public String orderID;
}
